/*
 * Builds the keypad in code, top to bottom: tip line, password field, key grid, then confirm
 * button. Every grid key goes through onKey, so a subclass can react to key presses by overriding
 * it. The cancel key and the confirm button only forward to whichever listener has been set.
 */
package com.gallatix.bank.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 密码键盘：提示文字、密码框、数字键，“确定”键调 OnCancelListener，“取消”键调 OnGOCancelListener
 */
public class PDView extends LinearLayout {

	public interface OnGOCancelListener {
		void onClick();
	}

	public interface OnCancelListener {
		void onClick();
	}

	protected final TextView mTip;
	protected final EditText mEditText;
	private OnGOCancelListener mGoCancelListener;
	private OnCancelListener mCancelListener;

	public PDView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		mTip = new TextView(context);
		mTip.setGravity(Gravity.CENTER);
		addView(mTip);
		mEditText = new EditText(context);
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The field only changes through onKey, never through direct typing.
		mEditText.setFocusable(false);
		addView(mEditText);
		GridLayout keys = new GridLayout(context);
		// Twelve labels in three columns make four rows: 1-9, then cancel, 0 and delete.
		keys.setColumnCount(3);
		String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
		// label is final so each button's listener passes its own label to onKey.
		for (final String label : labels) {
			Button b = new Button(context);
			b.setText(label);
			b.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onKey(label);
				}
			});
			keys.addView(b);
		}
		addView(keys);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClick();
				}
			}
		});
		addView(ok);
	}

	/** 数字键追加一位，“删除”去掉最后一位，“取消”关闭键盘 */
	protected void onKey(String label) {
		// Keys are told apart by exact label text, so these strings must match the labels array.
		if ("取消".equals(label)) {
			if (mGoCancelListener != null) {
				mGoCancelListener.onClick();
			}
		} else if ("删除".equals(label)) {
			CharSequence t = mEditText.getText();
			// Delete on an empty field does nothing; otherwise it drops the last character, e.g.
			// 123 becomes 12.
			if (t.length() > 0) {
				mEditText.setText(t.subSequence(0, t.length() - 1));
			}
		} else {
			// Digits are appended with no length limit here.
			mEditText.append(label);
		}
	}

	public EditText getEditText() {
		return mEditText;
	}

	public void setTipText(String tip) {
		mTip.setText(tip);
	}

	public void setGoCancelListener(OnGOCancelListener listener) {
		mGoCancelListener = listener;
	}

	public void setOnCancelListener(OnCancelListener listener) {
		mCancelListener = listener;
	}

	/** 清空已输入的密码 */
	public void clearPDview() {
		mEditText.setText("");
	}
}
