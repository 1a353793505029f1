package com.gallatix.bank.utils;

import android.content.Context;

/**
 * 按名称查找应用资源 id
 */
public class AndroidResouceUtil {

	/** 按名称取 drawable 的资源 id，找不到时为 0 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
