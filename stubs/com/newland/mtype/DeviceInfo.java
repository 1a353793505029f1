// Stand-in for the Newland ME reader SDK, not bundled with the app: the reader's serial (CSN) and KSN
// (hex of its characters).
package com.newland.mtype;

import java.nio.charset.StandardCharsets;

public class DeviceInfo {
    private final String serial;

    public DeviceInfo(String serial) {
        this.serial = serial;
    }

    public String getCSN() {
        return serial;
    }

    public String getKSN() {
        StringBuilder sb = new StringBuilder();
        for (byte b : serial.getBytes(StandardCharsets.US_ASCII)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
