/*
 * Answers whether the user has left notifications on for this app, using the support library's
 * NotificationManagerCompat.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 权限状态查询
 */
public class PermissionUtils {

	/** 本应用的通知是否开启 */
	public static boolean isNotificationEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
