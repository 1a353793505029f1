/*
 * Static date and time helpers that format Timestamp and Date values to fixed patterns, parse text
 * back, and cut times down to whole days. Each call creates its own SimpleDateFormat or Calendar
 * in the default time zone. The formatters return "" for null input. CODao uses parse for
 * TIMESTAMP columns and parseDate for DATE columns.
 */
package com.gallatix.bank.utils.component.cosqlite;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeUtil {
	public static Timestamp currentTimestamp() {
		// Formatting and then parsing through valueOf drops the milliseconds of the current time.
		return Timestamp.valueOf(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
	}

	public static Timestamp minValue() {
		return Timestamp.valueOf("2011-01-01 00:00:00");
	}

	public static Timestamp value(String val) {
		return Timestamp.valueOf(val);
	}

	public static String currentDateString(){
		return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	}
	public static String currentTimeString(){
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}
	public static String format(Timestamp time) {
		return time != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(time) : "";
	}

	public static String formatYMDHM(Timestamp time) {
		return time != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(time) : "";
	}

	public static String formatHMS(Timestamp time) {
		return time != null ? new SimpleDateFormat("HH:mm:ss")
				.format(time) : "";
	}
	public static String formatHM(Timestamp time) {
		return time != null ? new SimpleDateFormat("HH:mm")
				.format(time) : "";
	}
	public static String formatYMD(Timestamp time) {
		return time != null ? new SimpleDateFormat("yyyy-MM-dd")
				.format(time) : "";
	}

	public static String format(Timestamp time, String partten) {
		return time != null ? new SimpleDateFormat(partten).format(time) : "";
	}

	// 判断日期是否相等
	public static boolean isEqual(Date datetime1, Date datetime2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String actDate1 = df.format(datetime1);
		String actDate2 = df.format(datetime2);
		if (actDate1.equals(actDate2)) return true;
		else return false;


	}
		/**
		 * Returns the time in milliseconds at local midnight that starts the given day.
		 */
		public static long getActDate(Date time) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time.getTime());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			return calendar.getTimeInMillis();
	}
	
	/**
	 * Starts at midnight of the given day and steps back before each add. The list therefore holds
	 * the seven previous midnights, newest first, and never includes the given day itself.
	 */
	public static List<Long> getActDateSevenDay(Date time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time.getTime());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		List<Long> resultList = new ArrayList<Long>(7);
		for(int i=0;i<7;i++){
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			resultList.add(calendar.getTimeInMillis());
		}
		return resultList;
	}

	public static String formatSqlDate(java.sql.Date date) {
		return date != null ? new SimpleDateFormat("yyyy-MM-dd")
				.format(date) : "";

	}
	public static String formatSqlTime(java.sql.Time time) {
		return time != null ? new SimpleDateFormat("HH:mm:ss")
				.format(time) : "";

	}
	public static String formatSqlTimeHHmm(java.sql.Time time) {
		return time != null ? new SimpleDateFormat("HH:mm")
				.format(time) : "";

	}
	/**
	 * Null or empty text gives null. Text that fails the full pattern is retried as time only, and
	 * then the date part takes the epoch day. If both patterns fail, ParseException is thrown.
	 */
	public static Timestamp parse(String dateString) throws ParseException {
		Timestamp result = null;
		if (dateString != null) {
			if (!"".equals(dateString)) {
				Date d = null;
				try {
					d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
				} catch (ParseException p) {
					d = new SimpleDateFormat("HH:mm:ss").parse(dateString);
				}
				if (d != null) {
					Calendar tempDate = Calendar.getInstance();
					tempDate.setTime(d);
					result = new Timestamp(tempDate.getTimeInMillis());
				}
			}
		}

		return result;
	}
	public static Timestamp parseLong(String formatString) {
		// The text must be milliseconds since the epoch; anything else throws
		// NumberFormatException.
		Timestamp result = new Timestamp(Long.valueOf(formatString));
		return result;
	}

	/**
	 * addUnit is a Calendar field constant, so Calendar.DAY_OF_MONTH with -1 gives one day
	 * earlier. A null date means now, and the result is cut to whole seconds.
	 */
	public static Timestamp addDateTimeToDate(Date date,int addValue,int addUnit) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date != null ? date : new Date());
		calendar.add(addUnit, addValue);
		return Timestamp.valueOf(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(calendar.getTime()));
	}

	public static int getCurrentField(int TIME_FIELD) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// The +1 suits zero-based fields: in the third month, Calendar.MONTH gives 2 and this
		// returns 3. Every other field also gets the +1.
		return calendar.get(TIME_FIELD)+1;
	}

	public static String formatTime(Timestamp time) {
		return format(time, "HH:mm:ss");
	}

	/**
	 * 解析日期，为空时返回当前日期
	 */
	public static Date parseDate(String strDate){
		if(strDate ==null || "".equals(strDate))
			return new Date();
		// Non-empty text goes through the deprecated Date(String) constructor, which throws
		// IllegalArgumentException for text it cannot parse.
		Date date  = new Date(strDate);
		return date;

	}
	public static java.sql.Time parseTime(String strDate){
		// Time.valueOf accepts only hh:mm:ss text and throws IllegalArgumentException for anything
		// else.
		return Time.valueOf(strDate);
	}

}
