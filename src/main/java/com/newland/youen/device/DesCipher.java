/*
 * Encrypts with single DES for an 8-byte key, or with DESede for any other length, in ECB mode
 * without padding.
 */
package com.newland.youen.device;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密（8字节密钥）或双倍长 3DES（16字节密钥），ECB 无填充
 */
public class DesCipher {
    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        String alg = key.length == 8 ? "DES" : "DESede";
        byte[] k = key;
        if (key.length == 16) {
            // A 16-byte key K1|K2 is stretched to K1|K2|K1, the 24-byte form DESede takes.
            k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, alg));
        // With NoPadding, data must be a whole multiple of 8 bytes, or doFinal throws.
        return c.doFinal(data);
    }
}
