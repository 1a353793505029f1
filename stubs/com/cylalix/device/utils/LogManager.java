// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: log switch.
package com.cylalix.device.utils;

public class LogManager {
    private static boolean allowLogPrint;

    public static void setAllowLogPrint(boolean allow) {
        allowLogPrint = allow;
    }
}
