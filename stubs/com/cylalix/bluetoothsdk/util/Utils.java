// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: hex of bytes.
package com.cylalix.bluetoothsdk.util;

public class Utils {
    /** Lower-case hex of the first len bytes. */
    public static String bytesToHexString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < data.length; i++) {
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }
}
