/*
 * Abstract confirmation dialog that keeps its title, message and button labels as strings until
 * onCreate builds the views. onCreate picks the two-button layout when a cancel label is present
 * and the one-button layout otherwise. It then binds the texts and routes both buttons to onClick.
 * Subclasses supply leftBtDo and rightBtDo, and each runs just before the dialog is cancelled.
 * Because onCreate reads the text fields once, setters take effect only if they are called before
 * the dialog is first created.
 */
package com.gallatix.bank.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

public abstract class DialogShowPhone extends Dialog implements android.view.View.OnClickListener {

	private String mTitle, mMessage, mBtSure, mBtCancle;
	private TextView mTitleText, mMessageText;
	private Button ok, cancel;

	public DialogShowPhone(Context context) {
		super(context);
	}

	/**
	 * @param title
	 * @param message
	 */
	public DialogShowPhone(Context context,String title, String message, String leftBtTitle,
			String rightBtTitle) {
		super(context);
		this.mMessage = message;
		this.mTitle = title;
		this.mBtSure = leftBtTitle;
		this.mBtCancle = rightBtTitle;
	}

	/**
	 * @param title
	 * @param message
	 */
	public DialogShowPhone(Context context, int title, int message, int leftBtTitle, int rightBtTitle) {
		super(context);
		// Ids of 0 or less become empty strings, not null, so this constructor always gives the
		// two-button layout. For example, rightBtTitle 0 makes mBtCancle "", which is not null.
		if (title > 0) {
			this.mTitle = context.getResources().getString(title);
		} else {
			this.mTitle = "";
		}
		if (message > 0) {
			this.mMessage = context.getResources().getString(message);
		} else {
			this.mMessage = "";
		}
		if (leftBtTitle > 0) {
			this.mBtSure = context.getResources().getString(leftBtTitle);
		} else {
			this.mBtSure = "";
		}
		if (rightBtTitle > 0) {
			this.mBtCancle = context.getResources().getString(rightBtTitle);
		} else {
			this.mBtCancle = "";
		}
	}

	/**
	 * @param title
	 * @param message
	 */
	public DialogShowPhone(Context context,String title, String message, String leftBtTitle) {
		// mBtCancle stays null here, so onCreate uses the one-button layout.
		super(context);
		this.mMessage = message;
		this.mTitle = title;
		this.mBtSure = leftBtTitle;
	}

	/**
	 * @return the mMessage
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * @param message
	 *            the mMessage to set
	 */
	public void setMessage(String message) {
		this.mMessage = message;
	}

	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @param title
	 *            the mTitle to set
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * @return the mBtSure
	 */
	public String getBtSure() {
		return mBtSure;
	}

	/**
	 * @param btSure
	 *            the mBtSure to set
	 */
	public void setBtSure(String btSure) {
		this.mBtSure = btSure;
	}

	/**
	 * @return the mBtCancle
	 */
	public String getBtCancle() {
		return mBtCancle;
	}

	/**
	 * @param btCancle
	 *            the mBtCancle to set
	 */
	public void setBtCancle(String btCancle) {
		this.mBtCancle = btCancle;
	}

	/**
	 * @return the ok
	 */
	public Button getOk() {
		return ok;
	}

	/**
	 * @param ok
	 *            the ok to set
	 */
	public void setOk(Button ok) {
		this.ok = ok;
	}

	/**
	 * @return the cancel
	 */
	public Button getCancel() {
		return cancel;
	}

	/**
	 * @param cancel
	 *            the cancel to set
	 */
	public void setCancel(Button cancel) {
		this.cancel = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window wd = getWindow();
		wd.setBackgroundDrawable(new BitmapDrawable());// 一行代码搞定背景变暗
		wd.setGravity(Gravity.CENTER);
		if (mBtCancle != null) {// 如果cancel为空，则采用带有ok的dialog
			setContentView(R.layout.sys_ok_cancel_dialog_phone);// 设置带有两个按钮的对话框
			cancel = (Button) findViewById(R.id.cancel);
			if (mBtCancle != null) {
				cancel.setText(mBtCancle);
			}
			cancel.setOnClickListener(this);
		} else {
			setContentView(R.layout.sys_ok_dialog);// 设置带有一个按钮的对话框
		}

		// Both layouts must contain dialog_title, dialog_message and ok, because these lookups run
		// for either branch.
		mTitleText = (TextView) findViewById(R.id.dialog_title);
		mMessageText = (TextView) findViewById(R.id.dialog_message);

		if (mTitle != null) {
			mTitleText.setText(mTitle);
		}
		if (mMessage != null) {
			mMessageText.setText(mMessage);
		}

		ok = (Button) findViewById(R.id.ok);
		if (mBtSure != null) {
			ok.setText(mBtSure);
		}
		ok.setOnClickListener(this);
		try {
			Context context = getContext();
			// getIdentifier returns 0 when the platform divider id does not exist, and the null
			// check then skips the recolouring.
			int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
			View divider = this.findViewById(divierId);
			if (divider != null)
				divider.setBackgroundColor(Color.TRANSPARENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			leftBtDo();
			// cancel() runs after the subclass handler, so the handler still sees the dialog open.
			cancel();
			break;
		case R.id.cancel:
			rightBtDo();
			// This case falls into default, which only breaks, so it behaves as if it had its own
			// break.
			cancel();
		default:
			break;
		}
	}

	public void setMsgGravityLeft()
	{
		// Valid only after onCreate, since mMessageText is assigned there and is null before.
		mMessageText.setGravity(Gravity.LEFT);
	}
	/**
	 * 如果dialog只有一个按钮,需要重写这个方法来响应按钮
	 */
	public abstract void leftBtDo();

	/**
	 * 如果dialog只有两个按钮,需要重写这个方法来响应按钮
	 */
	public abstract void rightBtDo();
}
