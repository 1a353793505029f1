// Stand-in for the Zaldalia P27/P84 reader SDK (com.zaldalia.p27.lib), not bundled with the app: the MAC key of the
// last sign-in.
package com.zaldalia.p27.lib.util;

public class DcConstant {
    public static String MACKey;
}
