/*
 * Writes to android.util.Log only while one shared enabled flag is on. Each alias passes to d, i,
 * e or exception, and verbose writes at verbose level itself, so every call checks the same flag.
 * The flag starts off, so nothing is logged until setEnabled(true) is called.
 */
package com.landicorp.bluetooth.comm.api;

import android.util.Log;

/**
 * 通讯库日志：按开关输出到 android.util.Log；各级别的别名都写到对应级别
 */
public class Logger {
    /**
     * Volatile, so a change made by setEnabled on one thread is seen by log calls on other threads
     * without locking.
     */
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void trace(String tag, String msg) {
        d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * Goes through exception so the throwable's stack trace is logged with the message at error
     * level, still only when enabled.
     */
    public static void error(String tag, String msg, Throwable t) {
        exception(tag, msg, t);
    }

    public static void exception(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }
}
