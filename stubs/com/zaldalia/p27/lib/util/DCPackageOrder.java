// Stand-in for the Zaldalia P27/P84 reader SDK (com.zaldalia.p27.lib), not bundled with the app: the PIN field sent
// for encryption.
package com.zaldalia.p27.lib.util;

public class DCPackageOrder {
    /** ISO 9564 PIN field without the account: two length digits, the PIN, F to 16 digits. */
    public static String getPinBlockNoPan(String pin) {
        StringBuilder sb = new StringBuilder(String.format("%02d", pin.length())).append(pin);
        while (sb.length() < 16) {
            sb.append('F');
        }
        return sb.toString();
    }
}
