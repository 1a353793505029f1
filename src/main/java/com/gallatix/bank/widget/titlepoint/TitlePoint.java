/*
 * Shows a title label in a popup laid over the right-hand part of a target view. show() inflates
 * the popup's layout on its first call and reuses that content view afterwards. hide() drops the
 * window, so the next show() inflates again, while setCanSee only dismisses the window and keeps
 * it for reuse. When canSee is false, show() opens nothing and only makes an already created label
 * visible again.
 */
package com.gallatix.bank.widget.titlepoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

public class TitlePoint {
	private String title;
	private Context context;
	private View targetView;
	private boolean canSee;
	private PopupWindow window;
	private TextView text;
	private int mColor;

	public TitlePoint() {

	}

	/**
	 * Both title constructors set canSee to true; the no-argument constructor leaves it false, so
	 * show() then only touches an existing label.
	 */
	public TitlePoint(String title, Context context, View view) {
		super();
		this.title = title;
		this.context = context;
		this.targetView = view;
		this.canSee = true;
	}

	public TitlePoint(String title, Context context, View view,int color) {
		super();
		this.title = title;
		this.context = context;
		this.targetView = view;
		this.mColor = color;
		this.canSee = true;
	}
	
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public View getView() {
		return targetView;
	}

	public void setView(View view) {
		this.targetView = view;
	}

	public void show() {
		if (!targetView.isEnabled()) {
			return;
		}
		if (canSee) {
			View view;
			if (window == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.sys_point_title, null);
			} else {
				view = window.getContentView();
			}
			text = (TextView) view.findViewById(R.id.log_title);
			text.setText(title);
			if(window == null){
				// The popup is half as wide as the target and just as tall, and it is built only
				// once per window.
				window = new PopupWindow(view, targetView.getWidth() / 2,
						targetView.getHeight());
				window.setFocusable(false);
			}
			// For a 300×90 target the popup is 150×90, moved 200 right and 90 up from the
			// drop-down spot, so it sits level with the target instead of below it.
			window.showAsDropDown(targetView, targetView.getWidth() * 2 / 3, -targetView.getHeight());
		} else {
			if (text != null) {
				text.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setCanSee(boolean canSee) {
		this.canSee = canSee;
		if (window != null) {
			window.dismiss();
		}
	}

	public void hideRedPoint() {
		if (text != null) {
			text.setVisibility(View.GONE);
		}
	}

	public void showRedPoint() {
		if (text != null) {
			text.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		if (window != null) {
			window.dismiss();
		}
		// Clearing the reference makes the next show() inflate a fresh layout and window.
		this.window = null;
	}
}
