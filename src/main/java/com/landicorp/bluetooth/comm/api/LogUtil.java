/*
 * Routes the Bluetooth connection flow's log calls to Logger, so they follow its on/off switch;
 * log writes at debug level, the same as d.
 */
package com.landicorp.bluetooth.comm.api;

/**
 * 蓝牙连接流程的日志，同 Logger 的开关
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
