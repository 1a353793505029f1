/*
 * Keeps one shared two-digit code: generateCode replaces it with a value from 00 to 99 (7 becomes
 * "07"), and getCode returns null until generateCode has run.
 */
package com.gallatix.bank.utils.common;

import java.util.Random;

/**
 * 短信验证码序列号：每次发送验证码前生成一个新的两位序号，用户据此核对收到的短信
 */
public class VerificationCodeSequenceUtil {

	private static final Random RANDOM = new Random();
	private static String code;

	public static void generateCode() {
		code = String.format("%02d", RANDOM.nextInt(100));
	}

	public static String getCode() {
		return code;
	}
}
