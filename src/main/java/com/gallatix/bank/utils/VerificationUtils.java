/*
 * Debounces clicks with static state shared by all callers: a click counts as a double click when
 * it follows the last accepted click within the time window.
 */
package com.gallatix.bank.utils;

import android.support.annotation.IdRes;

public class VerificationUtils {

    private static long lastClickTime;
    private static long lastViewId;

    private static final long MILLIS_TIME = 1000L;

    public static boolean isFastDoubleClick(@IdRes int viewId) {
        return isFastDoubleClick(MILLIS_TIME, viewId);
    }

    /**
     * Example with the 1000 ms default: view A at 5000 ms is accepted. A again at 5600 ms returns
     * true without moving lastClickTime. A different view at 5700 ms is accepted and becomes the
     * new reference.
     */
    public static boolean isFastDoubleClick(long millisTime, @IdRes int viewId) {
        boolean isDoubleClick = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < millisTime && lastViewId == viewId) {
            isDoubleClick = true;
        } else {
            lastClickTime = time;
            lastViewId = viewId;
        }
        return isDoubleClick;
    }

    /**
     * Ignores the view id and does not update lastViewId, although it shares lastClickTime with
     * the id-based checks.
     */
    public static boolean isFastDoubleClick() {
        boolean isDoubleClick = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < MILLIS_TIME) {
            isDoubleClick = true;
        } else {
            lastClickTime = time;
        }
        return isDoubleClick;
    }
}
