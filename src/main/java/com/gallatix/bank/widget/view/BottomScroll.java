/*
 * Calls its listener whenever a scroll leaves the view showing the bottom of its content.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时回调的ScrollView（用于协议阅读）
 */
public class BottomScroll extends ScrollView {

	public interface OnScrollChangeListener {
		void onScrollBottomListener(int hight);
	}

	private OnScrollChangeListener onScrollChange;

	public BottomScroll(Context context) {
		super(context);
	}

	public BottomScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChange(OnScrollChangeListener onScrollChange) {
		this.onScrollChange = onScrollChange;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The bottom is reached when the top offset plus the visible height covers the child's
		// height: a 2000px child in an 800px view at t 1200 gives 2000, so the listener fires. It
		// fires again, with the top offset t, on every later scroll change that stays at the
		// bottom.
		if (onScrollChange != null && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			onScrollChange.onScrollBottomListener(t);
		}
	}
}
