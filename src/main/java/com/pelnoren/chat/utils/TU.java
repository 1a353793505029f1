/*
 * Shows short toasts from a string or a string resource; the resource overload resolves the text
 * and delegates, and both go through the application context.
 */
package com.pelnoren.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class TU {
    public static void showS(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showS(Context context, int resId) {
        showS(context, context.getResources().getString(resId));
    }
}
