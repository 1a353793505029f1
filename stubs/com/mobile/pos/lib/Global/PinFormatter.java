// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: frame building
// (STX, two length bytes, command, data, ETX, XOR check), the PIN field format and the link keys
// (the stand-in's own test keys; no reader answers under them here).
package com.mobile.pos.lib.Global;

import java.io.ByteArrayOutputStream;

public class PinFormatter {
    public static String dataKey = "0123456789ABCDEFFEDCBA9876543210";
    public static String checkKey = "FEDCBA98765432100123456789ABCDEF";

    /** ISO 9564 PIN field: "0", the PIN length, the PIN, padded with F to 16 digits. */
    public static String format(String pin) {
        StringBuilder sb = new StringBuilder(String.format("%02d", pin.length())).append(pin);
        while (sb.length() < 16) {
            sb.append('F');
        }
        return sb.toString();
    }

    /** STX, length of (cmd1, cmd2, data) in two bytes, cmd1, cmd2, data, ETX, XOR of length..ETX. */
    public static byte[] buildFrame(char stx, char cmd1, char cmd2, byte[] data, char etx) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(cmd1);
        body.write(cmd2);
        if (data != null) {
            body.write(data, 0, data.length);
        }
        return frame(new byte[]{(byte) stx}, body.toByteArray(), etx);
    }

    /** The header chars, then a frame whose body is cmd1, cmd2, the sequence number and data. */
    public static byte[] buildFrameWithHeader(char h1, char h2, char h3, char cmd1, char cmd2, char sequence, byte[] data, char etx) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(cmd1);
        body.write(cmd2);
        body.write(sequence);
        if (data != null) {
            body.write(data, 0, data.length);
        }
        return frame(new byte[]{(byte) h1, (byte) h2, (byte) h3}, body.toByteArray(), etx);
    }

    private static byte[] frame(byte[] head, byte[] body, char etx) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head, 0, head.length);
        int x = 0;
        int[] tail = {body.length >> 8 & 0xff, body.length & 0xff};
        for (int b : tail) {
            out.write(b);
            x ^= b;
        }
        for (byte b : body) {
            out.write(b);
            x ^= b & 0xff;
        }
        out.write(etx);
        x ^= etx & 0xff;
        out.write(x);
        return out.toByteArray();
    }
}
