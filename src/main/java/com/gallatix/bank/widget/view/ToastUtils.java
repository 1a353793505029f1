/*
 * Makes a new short toast each time and cancels any toast still held, so a fresh message replaces
 * the old one instead of queuing behind it.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {
	private static Toast mToast;

	public static void showToast(Context context, String msg) {
		if (mToast != null) {
			mToast.cancel();
		}
		// The application context keeps the static field from holding an activity.
		mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		mToast.show();
	}
}
