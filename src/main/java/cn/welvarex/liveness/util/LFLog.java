package cn.welvarex.liveness.util;

import android.util.Log;

public class LFLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 依次拼接各项，如 i(TAG, "calculateFps", "mFps", 30) 记为 "calculateFps mFps 30"
     */
    public static void i(String tag, Object... items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(item);
        }
        Log.i(tag, sb.toString());
    }
}
