// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: small helpers.
package com.mobile.pos.lib.Global;

public class Global {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static byte[] subByte(byte[] data, int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, start, out, 0, length);
        return out;
    }
}
