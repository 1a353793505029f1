/*
 * Signs a sorted parameter map. The TreeMap's key order fixes the order of the string, null values
 * and any "sign" entry are skipped, and the secret always comes last before the UTF-8 bytes are
 * hashed. Example: {b=2, a=1, sign=x} with secret s hashes "a=1&b=2&secret=s".
 */
package com.garrator.ocrsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名字排序拼成 k1=v1&k2=v2&...&secret=密钥，取 MD5（大写十六进制）
 */
public class SignUtil {
    public static String sign(TreeMap<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("secret=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X gives two uppercase hex digits per byte, so the 16-byte digest becomes 32
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure to get the digest comes out unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
