/*
 * Keeps one shared loading dialog in a static field. The start methods create it, or reuse it and
 * change its text when it was built for the same screen, and dismiss it first when it was built
 * for a different one. The stop method dismisses it and clears the field. resetDialogStyle
 * separately restyles an alert dialog's message and its two buttons.
 */
package com.pelnoren.chat.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ChatbotDialogUtils {

	/**
	 * Shared by every caller; null means no dialog is held, and stopProgressDialog always resets
	 * it to null.
	 */
	public static ChatbotLoadingDialog progressDialog;

	public static void startProgressDialog(Context context) {
		if (context != null) {
			// A later start from the same screen reuses the existing dialog and only resets its
			// text; empty text shows the default wait message.
			if (progressDialog != null && !isBoundTo(context)) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {

				}
				progressDialog = null;
			}
			if (progressDialog == null) {
				progressDialog = ChatbotLoadingDialog.createDialog(context);
			} else {
				ChatbotLoadingDialog.setText(context, progressDialog, "");
			}
			try {
				progressDialog.show();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 显示进度条
	 *
	 * @param context
	 * @param msg
	 */
	public static void startProgressDialog(Context context, String msg) {
		if (context != null) {
			// Same replace-or-reuse steps as the no-message overload, except the given text goes
			// onto the new or reused dialog.
			if (progressDialog != null && !isBoundTo(context)) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {

				}
				progressDialog = null;
			}
			if (progressDialog == null) {
				progressDialog = ChatbotLoadingDialog.createDialog(context, msg);
			} else {
				ChatbotLoadingDialog.setText(context, progressDialog, msg);
			}
			try {
				progressDialog.show();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 关闭进度条
	 */
	public static void stopProgressDialog(Context context) {
		// Dismissal is skipped when the dialog is hidden or the screen is finishing, but the field
		// is cleared in every case, so the next start builds a fresh dialog.
		if (progressDialog != null) {
			if (context != null) {
				if (progressDialog.isShowing()) {
					Activity act = (Activity) context;
					try {
						if (!act.isFinishing()) {
							progressDialog.dismiss();
						}
					} catch (Exception e) {

					}
				}
			}
		}
		progressDialog = null;
	}

	/**
	 * Walks from the dialog's context through its chain of base contexts, since a dialog can hold
	 * a wrapper around the screen it was created with; returns true once any link is the given
	 * context itself.
	 */
	private static boolean isBoundTo(Context context) {
		Context c = progressDialog.getContext();
		while (c != null) {
			if (c == context) {
				return true;
			}
			if (!(c instanceof ContextWrapper)) {
				return false;
			}
			c = ((ContextWrapper) c).getBaseContext();
		}
		return false;
	}


	/**
	 * 重置Dialog风格
	 *
	 * @param alertDialog
	 */
	public static void resetDialogStyle(AlertDialog alertDialog) {
		// Run this on a dialog that has been shown, since an AlertDialog has no message view or
		// buttons before then.
		TextView tvMsg = (TextView) alertDialog.findViewById(android.R.id.message);
		tvMsg.setTextSize(14);
		tvMsg.setGravity(Gravity.CENTER);
		tvMsg.setTextColor(Color.BLACK);
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
	}
}
