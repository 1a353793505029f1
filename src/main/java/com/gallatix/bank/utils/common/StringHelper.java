/*
 * hasLength counts a string of spaces as having length; bytesToBase64 uses Android's Base64
 * without line breaks.
 */
package com.gallatix.bank.utils.common;

import android.util.Base64;

/**
 * 字符串工具
 */
public class StringHelper {

	/** 非 null 且不为空串 */
	public static boolean hasLength(String str) {
		return str != null && str.length() > 0;
	}

	/** Base64 编码（不换行） */
	public static String bytesToBase64(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
