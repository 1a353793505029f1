/*
 * Converts dp to pixels by the screen density: 10 dp at density 2 gives 20 pixels.
 */
package com.garrator.ocrsdk.util;

import android.content.Context;

public class DisplayUtil {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
