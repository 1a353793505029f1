/*
 * Finds the network interface named wlan0, in any letter case, and formats its hardware address as
 * colon-separated uppercase hex pairs. It returns an empty string when no such interface exists,
 * when it has no address, or when listing interfaces throws.
 */
package com.gallatix.bank.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备 MAC 地址
 */
public class MacUtils {

	/**
	 * @return wlan0 的 MAC 地址（XX:XX:...），取不到时为空串
	 */
	public static String getAdresseMAC(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!"wlan0".equalsIgnoreCase(ni.getName())) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// %02X prints a byte as unsigned, so -86 becomes "AA".
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
