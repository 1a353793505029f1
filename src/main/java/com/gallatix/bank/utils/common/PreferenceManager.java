/*
 * Stores and reads values in one app-wide SharedPreferences file reached through BankApp.getApp().
 * save chooses the typed putter from the value's runtime class, and get chooses the typed getter
 * from the default's class. The default must therefore have the same type the value was saved
 * with, or SharedPreferences throws ClassCastException. The array forms unpack {key, value} pairs.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallatix.bank.global.BankApp;

/**
 * 本地配置存取：值按其类型（String、int、long、float、boolean）保存在应用的 SharedPreferences 中
 */
public class PreferenceManager {
	private static final String SP_NAME = "bank_preference";
	/** getValueByKeyNull 在没有保存过该键时返回的值 */
	public static final String NO_VALUE = "-1";

	private static SharedPreferences getSp() {
		return BankApp.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @param keyValue {键, 值}
	 */
	public static void save(Object[] keyValue) {
		save(String.valueOf(keyValue[0]), keyValue[1]);
	}

	public static void save(String key, Object value) {
		SharedPreferences.Editor editor = getSp().edit();
		// A null value removes the key. Any other type, such as Double, is saved in its String
		// form.
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously, so the value is on disk when save returns.
		editor.commit();
	}

	/**
	 * @param keyDefault {键, 默认值}，返回值与默认值同类型
	 */
	public static Object get(Object[] keyDefault) {
		return get(String.valueOf(keyDefault[0]), keyDefault[1]);
	}

	public static Object get(String key, Object defaultValue) {
		SharedPreferences sp = getSp();
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		// Strings and all other default types are read as strings; a null default gives null when
		// the key is absent.
		return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
	}

	/** 没有保存过时返回空串 */
	public static String getValueByKey(String key) {
		// Example: after save("n", 3), get("n", 0) returns 3, but getValueByKey("n") asks for a
		// string and throws.
		return String.valueOf(get(key, ""));
	}

	/** 没有保存过时返回 "-1" */
	public static String getValueByKeyNull(String key) {
		return String.valueOf(get(key, NO_VALUE));
	}

	public static boolean getBoolean(String key) {
		// A missing key reads as false.
		return (Boolean) get(key, false);
	}
}
