// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// hex and byte-list helpers.
package com.landicorp.robert.comm.util;

import java.util.List;

public class StringUtil {
    /** Upper-case hex, no separators: {0x0A, -1} gives "0AFF"; null gives "". */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** As byte2HexStr, with a space between bytes when spaced is true. */
    public static String byte2HexStr(byte[] data, boolean spaced) {
        String hex = byte2HexStr(data);
        if (!spaced) {
            return hex;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /** "0aFF" gives {0x0A, -1}; a trailing odd digit is ignored; null gives an empty array. */
    public static byte[] hexStr2Bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] ByteList2byteArray(List<Byte> list) {
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
