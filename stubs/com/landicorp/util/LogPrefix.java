// Stand-in for the Landi log helper com.landicorp.util.LogPrefix, not bundled with the app: the
// prefix naming the calling method that the SDK puts before its log lines, and a hex dump.
package com.landicorp.util;

public class LogPrefix {
    /** "Class.method(line): " of the caller. */
    public static String get() {
        return caller();
    }

    public static String getPrefix() {
        return caller();
    }

    public static String prefix() {
        return caller();
    }

    private static String caller() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        if (st.length < 3) {
            return "";
        }
        StackTraceElement e = st[2];
        String cls = e.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "(" + e.getLineNumber() + "): ";
    }

    /** Upper-case hex of the bytes, separated by spaces when spaced is true. */
    public static String bytesToString(byte[] data, boolean spaced) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (spaced && sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
