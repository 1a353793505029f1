/*
 * Stateless Android helpers: a main-process check, a device id lookup and a human-readable file
 * size.
 */
package com.pelnoren.customer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import java.text.DecimalFormat;
import java.util.List;

public class CommonUtils {

    /**
     * 当前进程是否为应用主进程（进程名与包名相同）
     */
    public static boolean inMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // If the ActivityManager or its process list is unavailable, the check answers true.
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A process named after the package with a suffix, such as "<package>:remote",
                // returns false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Reached when no listed process has this pid; it also answers true.
        return true;
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 文件大小转成可读文本，如 2048 得 "2.00KB"；null 按 0 计
     */
    public static String formetFileSize(Long size) {
        // The bounds are strict: 1023 gives "1023B", 1024 gives "1.00KB" and 1048576 gives
        // "1.00MB". Bytes print without decimals; the other units always show two.
        long fileS = size == null ? 0 : size;
        // DecimalFormat uses the default locale's symbols, so some locales print "2,00KB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1024 * 1024) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            return df.format((double) fileS / (1024 * 1024)) + "MB";
        }
        return df.format((double) fileS / (1024 * 1024 * 1024)) + "GB";
    }
}
