/*
 * Static conversions between bytes, hex strings, bit arrays and ints, used by the TLV parser and
 * the command classes. Two families coexist: hexToBytes returns null on bad input while
 * hexStringToBytes throws, and bytesToHex emits lowercase while bytesToHexUpper and stringToHex
 * emit uppercase.
 */
package com.landicorp.mpos.readerBase.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HexUtil {
    /**
     * Bit positions count from 1 at the least significant bit; e.g. (byte)0x9F with bitPos 8
     * shifts right 7, leaving 1 in the low bit, so it returns true.
     */
    public static boolean isBitSet(byte inByte, int bitPos) {
        // 因为byte最高位为“负”，比如：(byte) 0x9f: 1001 1111 (bit8:1)
        if (bitPos < 1 || bitPos > 8) {
            throw new IllegalArgumentException("parameter 'bitPos' must be between 1 and 8. bitPos=" + bitPos);
        }

        return ((1 == ((inByte >> (bitPos - 1)) & 0x1)) ? true : false);
    }
    /**
     * Returns 0 when the first len bytes are equal and 1 at the first difference; both arrays need
     * at least len bytes.
     */
    public static int compareBytes(byte[] source, byte[] target, int len) {
        int tag = 0;
        for (int i = 0; i < len; i++) {
            if (source[i] != target[i]) {
                tag = 1;
                break;
            }
        }
        return tag;
    }
    /**
     * Returns null for null input, odd length, or any non-hex character; e.g. "1A" gives (1 << 4)
     * + 10 = 0x1A.
     */
    public static byte[] hexToBytes(String hexStr) {
        if ((hexStr == null) || hexStr.length() % 2 != 0) {
            return null;
        }

        byte[] hexBytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            char ch1 = hexStr.charAt(i * 2);
            char ch2 = hexStr.charAt(i * 2 + 1);

            byte b1 = hexCharToNibble(ch1);
            byte b2 = hexCharToNibble(ch2);

            if (b1 < 0 || b2 < 0) {
                return null;
            }

            hexBytes[i] = (byte) ((b1 << 4) + b2);
        }
        return hexBytes;
    }

    /**
     * The -1 result for a non-hex character is what hexToBytes checks to reject input.
     */
    public static byte hexCharToNibble(char ch) {
        // '0'(48, 0x30) ~ '9'(57, 0x39)
        if ((ch >= 48) && (ch <= 57)) {
            return (byte) (ch - 48);
        }

        // 'a'(97. 0x61) ~ 'f'(102, 0x66)
        else if ((ch >= 97) && (ch <= 102)) {
            return (byte) ((ch - 97) + 10);
        }

        // 'A'(65) ~ 'F'(70)
        else if (ch >= 65 && ch <= 70) {
            return (byte) ((ch - 65) + 10);
        }

        else {
            return (byte) (-1);
        }
    }
    public static String byteListToHex(List<Byte> list) {
        byte[] inHex = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            inHex[i] = list.get(i);
        }
        return bytesToHex(inHex);
    }
    /**
     * 字节数组转为十六进制字符串
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            s.append(String.format("%02x", bytes[i]));
        }
        return s.toString();
    }
    /**
     * Every byte, including the last, is followed by a space; e.g. {0x01, (byte)0xAB} gives "01 ab
     * ".
     */
    public static String bytesToSpacedHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String temp = null;
        for (byte b : bytes) {
            temp = Integer.toHexString(b & 0xFF);
            if (temp.length() < 2) {
                temp = "0" + temp;
            }
            sb.append(temp).append(" ");
        }
        return sb.toString();
    }
    /**
     * endIndex is inclusive, so start 2 and end 4 copy three bytes.
     */
    public static String bytesRangeToHex(byte[] completeBytes, int startIndex, int endIndex) {
        // 需要转换为Hex的字节数组
        byte[] expectedBytes = new byte[endIndex - startIndex + 1];
        System.arraycopy(completeBytes, startIndex, expectedBytes, 0, expectedBytes.length);

        return bytesToHex(expectedBytes);
    }
    public static String bytesRangeToSpacedHex(byte[] completeBytes, int startIndex, int endIndex) {
        // 需要转换为Hex的字节数组
        byte[] expectedBytes = new byte[endIndex - startIndex + 1];
        System.arraycopy(completeBytes, startIndex, expectedBytes, 0, expectedBytes.length);

        return bytesToSpacedHex(expectedBytes);
    }
    /**
     * Writes intValue big-endian into len bytes, filling at most the low four; e.g.
     * intToBytes(0x1234, 3) gives {0x00, 0x12, 0x34}, and for len below 4 the high bytes are
     * dropped.
     */
    public static byte[] intToBytes(int intValue, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < 4 && i < len; i++) {
            b[len - i - 1] = (byte) ((intValue >> 8 * i) & 0xFF);
        }
        return b;
    }

    /**
     * Packs two ASCII hex characters per byte; an odd len pads the last low nibble with 0, e.g.
     * "ABC" with len 3 gives {0xAB, 0xC0}.
     */
    public static byte[] packHexChars(byte[] asciiChars, int len) {
        byte left, right;
        byte[] packed = new byte[(len + 1) / 2];
        int p_idx = 0;

        for (int i = 0; i < ((len + 1) / 2); i++) {
            left = asciiToNibble(asciiChars[p_idx++]);

            if (p_idx >= len) {
                right = 0x00;
            } else {
                right = asciiToNibble(asciiChars[p_idx++]);
            }

            packed[i] = (byte) ((left << 4) + right);
        }

        return packed;
    }

    private static byte asciiToNibble(byte ch) {
        // 0x30 ('0') ~ 0x39 ('9')
        if ((ch >= 0x30) && (ch <= 0x39)) {
            // 0x30 -> 0x00, 0x31 -> 0x01, 0x39 -> 0x09
            return (byte) (ch - 0x30);
        } else if ((ch >= 0x41) && (ch <= 0x46)) {
            return (byte) (ch - 0x41 + 10);
        } else if ((ch >= 0x61) && (ch <= 0x66)) {
            return (byte) (ch - 0x61 + 10);
        } else {
            return (byte) (ch - 0x30);
        }
    }

    /**
     * 字节转为二进制。
     *
     * @param b
     * @return 二进制数组，长度为8
     */
    public static boolean[] byteToBits(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (b & 0x1) == 0x1 ? true : false;
            b = (byte) (b >> 1);
        }
        return bits;
    }

    /**
     * 二进制转成10进制
     *
     * @param bits
     * @return
     */
    public static int bitsToInt(boolean[] bits) {
        int ret = 0;
        int size = bits.length;
        for (int i = 0; i < size; i++) {
            if (bits[i]) {
                ret += Math.pow(2, size - i - 1);
            }
        }

        return ret;
    }

    /**
     * 四字节转int
     *
     * @param bytes
     * @return
     */
    public static int bytesToInt(byte[] bytes) {
        int ret = 0;
        for (int i = 0; i < bytes.length; i++) {
            int temp = ((bytes[i]) & 0xFF) << ((3 - i) * 8);
            ret = ret + temp;
        }
        return ret;
    }

    /**
     * @param string
     * @return
     */
    public static String stringToHex(String string) {
        byte[] packedBytes = packHexChars(string.getBytes(), string.length());
        return bytesToHexChars(packedBytes);
    }

    /**
     * @param bytes
     * @return 字节数组转十六进制字符串
     */
    private static String bytesToHexChars(byte[] bytes) {
        // Each nibble is turned into a character by arithmetic: values above 9 become 'A' + v -
        // 10, e.g. 11 gives 'B'; the others become '0' + v.
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v =  (bytes[i] & 0xF0);
            v >>= 4;
            v &= 0xF;

            hexChars[i * 2] = (char)v;
            if (hexChars[i * 2] > 9) {
                hexChars[i * 2] += 'A';
                hexChars[i * 2] -= 10;
            } else {
                hexChars[i * 2] += '0';
            }

            v = (char)(bytes[i] & 0x0F);
            hexChars[i * 2 + 1] = (char)v;
            if (hexChars[i * 2 + 1] > 9) {
                hexChars[i * 2 + 1] += 'A';
                hexChars[i * 2 + 1] -= 10;
            } else {
                hexChars[i * 2 + 1] += '0';
            }
        }
        return new String(hexChars);
    }

    /**
     * 十六进制字符串 - > byte[]
     * @param s
     * @return
     */
    public static byte[] hexStringToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len / 2; i++) {
            data[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * byte[] - > 十六进制字符串
     * @param buf
     * @return
     */
    public static String bytesToHexUpper(byte[] buf){
        String r = "";
        for (int i = 0; i < buf.length; i++)
        {
            String s = Integer.toHexString(buf[i] & 0xFF);
            if (s.length() == 1)
                r += "0" + s;
            else
                r += s;
            if (i < buf.length - 1)
                r += "";
        }
        return r.toUpperCase();
    }

    /**
     * 十六进制字符串 - > List<Byte>
     * @param positionCode
     * @return
     */
    public static List<Byte> hexToByteList(String positionCode) {
        byte[] temp = hexToBytes(positionCode);
        List<Byte> by = new ArrayList<Byte>();
        for (int i = 0; i < temp.length; i++) {
            by.add(temp[i]);
        }
        return by;
    }


    /**
     * 把VarAsc作为字符对待，获取真实的字符的Hex值。
     *
     * @param varAscBytes
     * 最大12个字节。比如“abc”，传入“abc”的字节数组，对应到方法中的varAscBytes参数。
     * @return 左补'0'到12个字符后压缩成的6个字节
     */
    public static byte[] encodeVarAsc(byte[] varAscBytes) {
        if (null == varAscBytes || varAscBytes.length > 12) {
            throw new IllegalArgumentException("Wrong varAscBytes");
        }

        byte[] tmpArray = new byte[12];
        System.arraycopy(varAscBytes, 0, tmpArray, tmpArray.length - varAscBytes.length, varAscBytes.length);
        if (varAscBytes.length < tmpArray.length) {
            Arrays.fill(tmpArray, 0, tmpArray.length - varAscBytes.length, (byte) '0');
        }

        return packHexChars(tmpArray, tmpArray.length);
    }

    /**
     * 最短字节表示(对象的实际字节数)
     *
     * @param i
     * @return
     */
    public static byte[] intToMinBytes(int i) {
        // 含符号位所需的字节数，写入4字节数组的低位
        int sizeOfByteCount = (40 - Integer.numberOfLeadingZeros(i < 0 ? ~i : i)) / 8;

        byte[] bs = new byte[4];
        for (int m = 0; m < sizeOfByteCount; m++) {
            bs[bs.length - 1 - m] = (byte) (i >>> 8 * m);
        }
        return bs;
    }

    /**
     * 将字节数组中从startIndex开始的4个字节，转换为int返回
     *
     * @param bytes
     * @return
     */
    public static int bytesToIntAt(byte[] bytes,int startIndex) {
        int value = 0;
        int len = 4;// 每个int需要4个字节
        int shift = (len - 1) * 8;
        for (int i = 0; i < len; i++) {
            value += (bytes[i + startIndex] & 0x000000FF) << shift;//往高位游
            shift -= 8;
        }
        return value;
    }
}
