/*
 * Returns the current display height in pixels from the context's resources.
 */
package com.pelnoren.chat.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
