/*
 * Builds one signature string over the request parameters, hashes it with the named digest
 * algorithm and returns the digest as uppercase hex.
 */
package com.gallatix.bank.utils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名：参数按键名排序后拼成 k1=v1&amp;k2=v2&amp;key=密钥，再取摘要（大写十六进制）
 */
public class SignatureUtils {

	/**
	 * @param algorithm 摘要算法，如 "MD5"
	 * @param key       签名密钥
	 * @param encode    值是否先做 URL 编码
	 */
	public static String sign(Map<String, Object> params, String algorithm, String key, boolean encode) {
		StringBuilder sb = new StringBuilder();
		try {
			// Copying into a TreeMap sorts the keys in natural string order. Null values are
			// skipped, and keys are never URL-encoded. Example: {b=2, a=1} with key K hashes
			// "a=1&b=2&key=K".
			for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				String v = String.valueOf(e.getValue());
				sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(v, "UTF-8") : v).append('&');
			}
			sb.append("key=").append(key);
			byte[] digest = MessageDigest.getInstance(algorithm).digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
