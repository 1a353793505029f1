/*
 * Forwards debug and error messages to android.util.Log while isDebug is true; String.valueOf
 * turns a null message into "null".
 */
package com.gallatix.bank.utils.common;

import android.util.Log;

/**
 * 日志输出
 */
public class LogFactory {
	public static boolean isDebug = true;

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
