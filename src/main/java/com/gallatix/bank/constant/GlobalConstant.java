/*
 * Broadcast action strings, prefixed with the app package name so they stay distinct from other
 * apps' actions.
 */
package com.gallatix.bank.constant;

/**
 * 全局广播
 */
public class GlobalConstant {
	public static final String CLEAN_PWD_ACTION = "com.gallatix.bank.CLEAN_PWD_ACTION";
	public static final String UPDATE_UI_ACTION = "com.gallatix.bank.UPDATE_UI_ACTION";
}
