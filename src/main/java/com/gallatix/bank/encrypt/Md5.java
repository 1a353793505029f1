/*
 * Computes the MD5 of text by encoding it as UTF-8, digesting the bytes and writing each byte as
 * two lowercase hex digits.
 */
package com.gallatix.bank.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具
 */
public class Md5 {

	/** 字符串按 UTF-8 编码后的 MD5，32 位小写十六进制；入参为 null 时返回 null */
	public static String md5(String content) {
		if (content == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(content.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// The & 0xff mask maps a negative byte into 0–255, so -1 becomes 255 and prints
				// "ff"; %02x pads 10 to "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
