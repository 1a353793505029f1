/*
 * Extends the keypad so that after each key press other than cancel, the listener receives the
 * whole current field text as the base onKey has just updated it.
 */
package com.gallatix.bank.view.keyboard;

import android.content.Context;

/**
 * 快捷支付的密码键盘：每按一次数字键也告诉 OnKeyListener 当前的输入
 */
public class PDViewForShortCut extends PDView {

	public interface OnKeyListener {
		void onClick(String keyPwd);
	}

	private OnKeyListener mOnKeyListener;

	public PDViewForShortCut(Context context) {
		super(context);
	}

	public void setmOnKeyListener(OnKeyListener listener) {
		mOnKeyListener = listener;
	}

	@Override
	protected void onKey(String label) {
		// Runs first so the reported text already includes this key, e.g. 12 plus 3 reports 123,
		// and delete reports the shortened text.
		super.onKey(label);
		if (mOnKeyListener != null && !"取消".equals(label)) {
			mOnKeyListener.onClick(mEditText.getText().toString());
		}
	}
}
