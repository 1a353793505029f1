/*
 * Posts runnable to run after delaymillis through a new Handler bound to the calling thread's
 * Looper, so that thread must have a Looper.
 */
package com.gallatix.bank.utils.common;

import android.os.Handler;

public class HandlerUtil {
	public static void delay(long delaymillis, Runnable runnable) {
		Handler handler = new Handler();
		handler.postDelayed(runnable, delaymillis);
	}
}
