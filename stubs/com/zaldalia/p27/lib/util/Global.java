// Stand-in for the Zaldalia P27/P84 reader SDK (com.zaldalia.p27.lib), not bundled with the app: small helpers.
package com.zaldalia.p27.lib.util;

public class Global {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The length of s as decimal digits, left-padded with zeros to n: ("12345", 3) gives "005". */
    public static String strLenToBCDString(String s, int n) {
        String len = String.valueOf(s == null ? 0 : s.length());
        while (len.length() < n) {
            len = "0" + len;
        }
        return len;
    }
}
