/*
 * Static RSA helpers. generateKeyPair makes 1024-bit key pairs, and generatorPubKey and
 * generatePrivateKey rebuild keys from text through decode. encryptByPublicKey and
 * decryptByPrivateKey turn GBK text into PKCS#1 v1.5 ciphertext and back. To fit the methods
 * together, encode each key's getEncoded bytes with encode, rebuild the keys later from those
 * strings, encrypt with the public key and decrypt with the private one. The class holds no state.
 */
package com.gallatix.bank.utils.encrpyt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA工具类
 * 
 */
public class RSAUtils {
    public static final String KEY_ALGORITHM = "RSA";
    /**
     * Despite its name, this transformation is used for both encryption and decryption; each call
     * handles a single RSA block.
     */
    public static final String KEY_ALGORITHM_DECRYPT = "RSA/ECB/PKCS1Padding";

    public static KeyPair generateKeyPair()
            throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // With 1024-bit keys and PKCS#1 padding, one block carries at most 1024/8 - 11 = 117
        // plaintext bytes, and the ciphertext is always 128 bytes.
        keyPairGen.initialize(1024, new SecureRandom());
        return keyPairGen.generateKeyPair();
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, 0);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, 0);
    }

    public static String decryptByPrivateKey(byte[] encryptedData,
                                             PrivateKey privateKey) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM_DECRYPT);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] deBytes = cipher.doFinal(encryptedData);
        // This must use the same charset as encryptByPublicKey, or non-ASCII text comes back
        // garbled.
        return new String(deBytes, "gbk");
    }

    public static byte[] encryptByPublicKey(String originData,
            PublicKey publicKey) throws NoSuchAlgorithmException,
            NoSuchPaddingException, UnsupportedEncodingException,
            InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM_DECRYPT);
        // GBK uses 2 bytes per Chinese character, so about 58 such characters fill the 117-byte
        // limit; longer input makes doFinal throw IllegalBlockSizeException.
        byte[] plainText = originData.getBytes("gbk");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plainText);
    }

    public static PublicKey generatorPubKey(String publicKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory
                .getInstance(KEY_ALGORITHM);
        // Expects the DER X.509 SubjectPublicKeyInfo form, which PublicKey.getEncoded returns for
        // RSA keys; other input raises InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode(publicKey));
        return keyFactory.generatePublic(keySpec);
    }

    public static PrivateKey generatePrivateKey(String privateKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory
                .getInstance(KEY_ALGORITHM);
        // Expects PKCS#8 DER bytes, the form PrivateKey.getEncoded returns for RSA keys; other
        // input raises InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decode(privateKey));
        return keyFactory.generatePrivate(keySpec);
    }
}
