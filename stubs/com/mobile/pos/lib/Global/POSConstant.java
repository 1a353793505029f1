// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: states and the MAC key
// of the last sign-in.
package com.mobile.pos.lib.Global;

public class POSConstant {
    public static final int STATE_SCAN_SUCCESS = 1;
    public static final int STATE_SCAN_OVER = 0;
    public static final int STATE_DISCONNECTED = 2;
    public static String MACKey;
}
