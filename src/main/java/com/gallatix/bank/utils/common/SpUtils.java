/*
 * Reads and writes strings, booleans and longs in a SharedPreferences file named config, which is
 * separate from PreferenceManager's file. Writes use commit and return once the value is stored;
 * reads default to an empty string or 0.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的 SharedPreferences 存取
 */
public class SpUtils {
	private static final String SP_NAME = "config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void saveString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static long getLong(Context context, String key) {
		return getSp(context).getLong(key, 0L);
	}
}
