/*
 * Formats the current time and builds {start, end} day strings for today, for this month to date
 * and for the last three months. It also reads the current year, month and day. Each call creates
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.gallatix.bank.utils.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：查询区间的起止日期为 yyyyMMdd
 */
public class DateUtil {
	private static final String DAY = "yyyyMMdd";
	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	/** 当前时间，yyyy-MM-dd HH:mm:ss */
	public static String getFormat() {
		return getFormat(new Date());
	}

	public static String getFormat(Date date) {
		return new SimpleDateFormat(FULL, Locale.CHINA).format(date);
	}

	private static String day(Calendar c) {
		return new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime());
	}

	/** 今天：{起, 止} */
	public static String[] getNowDayStartAndEnd() {
		Calendar c = Calendar.getInstance();
		return new String[]{day(c), day(c)};
	}

	/** 本月一日到今天：{起, 止} */
	public static String[] getNowMouthStartAndEnd() {
		Calendar end = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		return new String[]{day(start), day(end)};
	}

	/** 近三个月：{起, 止} */
	public static String[] getThreeMouthStartAndEnd() {
		Calendar end = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		// Calendar.add keeps the day inside the target month: on the 31st, going back to a 30-day
		// month gives that month's 30th.
		start.add(Calendar.MONTH, -3);
		return new String[]{day(start), day(end)};
	}

	public static int getNowYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 1 到 12 */
	public static int getNowMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getNowDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 某年某月（1 到 12）的天数 */
	public static int getDayByYearAndMouth(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear resets every field, so the day becomes 1 and no part of the current time carries
		// over. The month is shifted to Calendar's 0-based form. Month 2 of a leap year gives 29.
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
