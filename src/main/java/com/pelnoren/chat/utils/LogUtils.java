/*
 * Writes info-level log lines under one fixed tag for the chat module.
 */
package com.pelnoren.chat.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "chatbot";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
