/*
 * Builds the loading dialog that ChatbotDialogUtils shares. The factory methods create a themed,
 * centred dialog from a fixed layout, optionally with a message, and setText rewrites the message
 * on an existing dialog. The spinner animation starts whenever the window's focus changes.
 */
package com.pelnoren.chat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoren.chat.R;

public class ChatbotLoadingDialog extends Dialog {
	public ChatbotLoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static ChatbotLoadingDialog createDialog(Context context) {
		ChatbotLoadingDialog customProgressDialog = initView(context);
		return customProgressDialog;
	}

	/**
	 * Touches outside the dialog are ignored, but the back key still cancels it.
	 */
	private static ChatbotLoadingDialog initView(Context context) {
		ChatbotLoadingDialog customProgressDialog = new ChatbotLoadingDialog(context,
				R.style.chatbot_dialog_Progress);
		customProgressDialog.setContentView(R.layout.chatbot_progress_dialog);
		if (customProgressDialog.getWindow() != null)
			customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);
		customProgressDialog.setCancelable(true);
		return customProgressDialog;
	}

	public static ChatbotLoadingDialog createDialog(Context context, String msg) {
		ChatbotLoadingDialog customProgressDialog = initView(context);
		// With a null or empty msg the layout's own text stays.
		if (!TextUtils.isEmpty(msg)) {
			TextView textView = (TextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
			textView.setText(msg);
		}
		return customProgressDialog;
	}

	public static void setText(Context context, ChatbotLoadingDialog customProgressDialog, String text) {
		TextView textView = (TextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		} else {
			// Null or empty text falls back to a fixed wait message, whereas createDialog keeps
			// the layout's text in that case.
			textView.setText("请稍候");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The loading image's background must be an AnimationDrawable. start runs on every focus
		// change, and calling it on an animation that is already running has no effect.
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
}
