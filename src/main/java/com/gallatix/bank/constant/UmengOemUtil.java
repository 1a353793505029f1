/*
 * Fixed switch that callers query through isAddUmeng; here it always returns false.
 */
package com.gallatix.bank.constant;

/**
 * 本贴牌版本是否接入友盟分享
 */
public class UmengOemUtil {

	/** 本版本未接入友盟分享 */
	private static final boolean ADD_UMENG = false;

	public static boolean isAddUmeng() {
		return ADD_UMENG;
	}
}
