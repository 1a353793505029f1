/*
 * Asks ConnectivityManager for the active network and returns its type name only when that network
 * is connected. A missing manager, no active network, or a network still connecting all give an
 * empty string.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class InternetUtil {

	/**
	 * @return "WIFI"、"MOBILE" 等网络类型名，没有网络时为空串
	 */
	public static String getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getTypeName();
	}
}
