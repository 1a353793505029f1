// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: byte/char/hex
// helpers, the frame check, TLV parsing, amounts and logging.
package com.mobile.pos.lib.Global;

import android.util.Log;

import com.mobile.pos.lib.manager.TlvEntry;

import java.util.ArrayList;

public class POSCharUtils {
    public static char[] ByteToCharArray(byte[] data) {
        char[] out = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (char) (data[i] & 0xff);
        }
        return out;
    }

    /** Each char as one byte (its low 8 bits). */
    public static byte[] StringToByteArray(String s) {
        byte[] out = new byte[s.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) s.charAt(i);
        }
        return out;
    }

    public static char byte2char(byte b) {
        return (char) (b & 0xff);
    }

    /** True when the last char equals the XOR of all the chars before it. */
    public static boolean checkOutStr_XOR(String s) {
        if (s == null || s.length() < 2) {
            return false;
        }
        int x = 0;
        for (int i = 0; i < s.length() - 1; i++) {
            x ^= s.charAt(i) & 0xff;
        }
        return x == (s.charAt(s.length() - 1) & 0xff);
    }

    /** "12.34" or "1234" fen as twelve digits in fen: "12.34" gives "000000001234". */
    public static String dealMoneyStr(String money) {
        long fen;
        if (money.contains(".")) {
            fen = new java.math.BigDecimal(money).movePointRight(2).longValue();
        } else {
            fen = Long.parseLong(money);
        }
        return String.format("%012d", fen);
    }

    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String showResult16Str(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** The length of s as decimal digits, left-padded with zeros to n: ("12345", 3) gives "005". */
    public static String strLenToBCDString(String s, int n) {
        String len = String.valueOf(s == null ? 0 : s.length());
        while (len.length() < n) {
            len = "0" + len;
        }
        return len;
    }

    /**
     * TLV list: a first tag byte whose low five bits are all set takes a second tag byte; a length
     * byte 0x81 or 0x82 is followed by one or two length bytes. Null when the data is cut short.
     */
    public static ArrayList<TlvEntry> praseTLVStr(byte[] data) {
        ArrayList<TlvEntry> list = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            char t1 = (char) (data[i++] & 0xff);
            char t2 = 0;
            int tagLength = 1;
            if ((t1 & 0x1f) == 0x1f) {
                if (i >= data.length) {
                    return null;
                }
                t2 = (char) (data[i++] & 0xff);
                tagLength = 2;
            }
            if (i >= data.length) {
                return null;
            }
            int len = data[i++] & 0xff;
            if (len == 0x81 || len == 0x82) {
                int n = len & 0x7f;
                len = 0;
                for (int k = 0; k < n; k++) {
                    if (i >= data.length) {
                        return null;
                    }
                    len = (len << 8) | (data[i++] & 0xff);
                }
            }
            if (i + len > data.length) {
                return null;
            }
            byte[] v = new byte[len];
            System.arraycopy(data, i, v, 0, len);
            i += len;
            list.add(new TlvEntry(tagLength, t1, t2, len, showResult16Str(v)));
        }
        return list;
    }

    public static void showLog(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void showLogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void showLogI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
