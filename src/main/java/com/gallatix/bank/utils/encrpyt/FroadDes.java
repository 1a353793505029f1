package com.gallatix.bank.utils.encrpyt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 运算与 PIN 块填充
 */
public class FroadDes {

    /**
     * 3DES（ECB，无填充）加密；key 为 16 字节双倍长或 24 字节三倍长密钥
     */
    public static byte[] do3des(byte[] data, byte[] key) {
        try {
            byte[] k = key;
            if (key.length == 16) {
                k = bajoin(key, new byte[8]);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按位取反
     */
    public static byte[] not(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) ~data[i];
        }
        return out;
    }

    /**
     * 拼接两个字节数组
     */
    public static byte[] bajoin(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * PIN 块（ANSI X9.8 格式 0）：长度 + 密码，右补 F 至 16 位十六进制，8 字节
     */
    public static byte[] pinFill_1(String pin) {
        StringBuilder sb = new StringBuilder();
        sb.append(pin.length() < 10 ? "0" : "").append(pin.length()).append(pin);
        while (sb.length() < 16) {
            sb.append('F');
        }
        return Util.unhexba(sb.toString());
    }
}
