/*
 * Date formatting, parsing and arithmetic helpers built on SimpleDateFormat and the default-zone
 * Calendar. Each format and parse call builds its own SimpleDateFormat, and parse failures are
 * logged and return null. The countDown methods subtract epoch milliseconds and truncate toward
 * zero; the remain*ToCn methods split a span into unit strings read from resources; the
 * first/last-day methods set Calendar fields to period bounds.
 */
package com.gallatix.bank.utils.common;

import android.annotation.SuppressLint;

import com.gallatix.app.oem0002.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    private static final String TAG = DateHelper.class.getSimpleName();

    /**
     * Patterns with hh use the 12-hour clock (01 to 12) with no AM/PM marker, while HH uses 0 to
     * 23; defaultPattern and hour24HMSPattern are the same text.
     */
    public static final String defaultPattern = "yyyy-MM-dd HH:mm:ss";
    public static final String hour12HPattern = "yyyy-MM-dd hh";
    public static final String hour12HMPattern = "yyyy-MM-dd hh:mm";
    public static final String hour12HMSPattern = "yyyy-MM-dd hh:mm:ss";
    public static final String hour24HPattern = "yyyy-MM-dd HH";
    public static final String hour24HMPattern = "yyyy-MM-dd HH:mm";
    public static final String hour24HMSPattern = "yyyy-MM-dd HH:mm:ss";
    public static final String dayPattern = "yyyy-MM-dd";
    /**
     * Read once, when the class is first loaded, so ValueUtil must be able to read resources by
     * then.
     */
    public static final String cnDayPattern = ValueUtil
            .getString(R.string.string_DateHelper_tip01);
    public static final String cnHMDayPattern = ValueUtil
            .getString(R.string.string_DateHelper_tip02);

    /**
     * 获取当前时间，按照默认的格式：yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String getNow() {
        Date today = new Date(); // current date
        return format(today);
    }

    /**
     * 格式化日期为字符串：格式为yyyy-MM-dd HH:mm:ss
     *
     * @param date Date
     * @return String
     */
    public static String format(Date date) {
        return format(date, defaultPattern);
    }

    /**
     * 根据格式定义，格式化日期
     *
     * @param date    Date
     * @param pattern String
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(Date date, String pattern) {
        String dateString = null;
        if (date != null) {
            // A null date returns null without building a formatter.
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            dateString = df.format(date);
        }
        return dateString;
    }

    /**
     * 从字符串中解析出 日期：默认格式yyyy-MM-dd HH:mm:ss
     *
     * @param strDate String
     * @return Date
     */
    public static Date parse(String strDate) {
        Date date = null;
        try {
            date = parse(strDate, defaultPattern);
        } catch (Exception e) {
            LogFactory.e(TAG, e.toString());
        }

        return date;
    }

    /**
     * 按照格式从字符串中解析出 日期：
     *
     * @param strDate String
     * @param pattern String
     * @return Date
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parse(String strDate, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Any exception while parsing is logged, and null is returned.
            date = df.parse(strDate);
        } catch (Exception e) {
            LogFactory.e(TAG, e.toString());
        }
        return date;
    }

    /**
     * 根据年月日解析出一个日期
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return Date
     */
    public static Date parse(int year, int month, int day) {
        // Only year, month and day are set, so the result keeps the current hour, minute, second
        // and millisecond; month is zero-based as in Calendar, so 0 is January.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);

        return c.getTime();
    }

    /**
     * 计算两个日期相差的天数distance=newDate-oldDate,在newDate>oldDate前提下
     *
     * @return int
     */
    public static int countDownDay(Date newDate, Date oldDate) {
        //得到两个日期相差的毫秒
        java.lang.Long milis = newDate.getTime() - oldDate.getTime();
        //计算相差天数
        return java.lang.Long
                       .valueOf(milis / 1000 / 60 / 60 / 24).intValue();
    }

    /**
     * 计算两个日期相差的小时数
     *
     * @param date1 Date
     * @param date2 Date
     * @return int
     */
    public static int countDownHour(Date date1, Date date2) {
        java.lang.Long milis = date1.getTime() - date2.getTime();
        // Integer division truncates toward zero, so 5,400,000 ms (90 minutes) gives 1, and minus
        // 90 minutes gives -1.
        return java.lang.Long
                       .valueOf(milis / 1000 / 60 / 60).intValue();
    }

    /**
     * 计算两个日期相差的分钟数
     *
     * @return int
     */
    public static int countDownMin(Date newDate, Date oldDate) {
        java.lang.Long milis = newDate.getTime() - oldDate.getTime();
        return java.lang.Long
                       .valueOf(milis / 1000 / 60).intValue();
    }

    /**
     * 计算两个日期相差的秒数
     *
     * @return int
     */
    public static int countDownSecond(Date newDate, Date oldDate) {
        java.lang.Long milis = newDate.getTime() - oldDate.getTime();
        // intValue keeps the low 32 bits, so spans past Integer.MAX_VALUE seconds (about 68 years)
        // wrap around.
        return java.lang.Long.valueOf(milis / 1000).intValue();
    }

    /**
     * 计算两个日期相差的毫秒数
     *
     * @return long
     */
    public static long countDownMilis(Date newDate, Date oldDate) {
        // Unlike the other countDown methods, the difference is returned untruncated, and it is
        // negative when newDate is earlier.
        java.lang.Long milis = newDate.getTime() - oldDate.getTime();
        return milis;
    }

    /**
     * 将毫秒数 转换为 "H小时M分S秒"的形式
     *
     * @param millisecond long
     * @param inclueSecond boolean
     * @return String
     */
    public static String remainTimeToCn(long millisecond,
                                        boolean inclueSecond) {

        // Whole days are dropped: the span becomes seconds within one day. Example: 90,061,000 ms
        // is 90,061 s, and 90,061 % 86,400 = 3,661 s, giving 1 hour, 1 minute and 1 second.
        millisecond = (millisecond / 1000) % (60 * 60 * 24);

        long hour = millisecond / (60 * 60);
        //这里不一次相除 取余是为了求 更精准的小时
        millisecond = millisecond % (60 * 60);

        long min = millisecond / 60;
        millisecond = millisecond % 60;

        long sec = millisecond;
        StringBuilder sb = new StringBuilder();
        // The minutes unit here is the tip05_ resource, separate from tip05 used by remainDayToCn.
        sb.append(hour).append(ValueUtil.getString(R.string.string_DateHelper_tip04)).append
               (min).append(ValueUtil.getString(R.string.string_DateHelper_tip05_));
        // Seconds are added only when asked for; without them the text ends after the minutes
        // unit.
        if (inclueSecond) {
            sb.append(sec).append(ValueUtil.getString(R.string.string_DateHelper_tip06));
        }
        return sb.toString();
    }

    /**
     * DateHelper 将毫秒数 转换为 "H小时M分S秒"的形式
     *
     * @param newDate Date
     * @param oldDate Date
     * @param inclueSecond boolean
     * @return String
     */
    public static String remainTimeToCn(Date newDate, Date oldDate, boolean inclueSecond) {
        // When newDate is before oldDate the span is negative, and since Java's / and % keep the
        // sign, hour, minute and second come out negative.
        long distance = newDate.getTime() - oldDate.getTime();
        return remainTimeToCn(distance, inclueSecond);
    }

    /**
     * 剩余时间转换为中文：H天H小时M分S秒
     *
     * @param startDate Date
     * @param endDate Date
     * @return String
     */
    public static String remainDayToCn(Date startDate,
                                       Date endDate) {
        // The span is kept as a float, so very long spans lose millisecond precision.
        float distance = endDate.getTime() - startDate.getTime();

        // Each step keeps the whole part and scales the fraction to the next unit. Example:
        // 129,600,000 ms is 1.5 days, giving 1 day, 0.5 × 24 = 12 hours, 0 minutes and 0 seconds.
        distance = distance / 86400000f;

        int ddd = (int)distance;

        distance = (distance - ddd) * 24;

        int hhh = (int)distance;

        distance = (distance - hhh) * 60;

        int mmm = (int)distance;

        distance = (distance - mmm) * 60;

        int sss = (int)distance;

        StringBuilder sb = new StringBuilder();
        sb.append(ddd).append(ValueUtil.getString(R.string.string_DateHelper_tip03)).append(hhh)
                .append(ValueUtil.getString(R.string.string_DateHelper_tip04)).append(mmm)
                .append(ValueUtil.getString(R.string.string_DateHelper_tip05)).append(sss)
                .append(ValueUtil.getString(R.string.string_DateHelper_tip06));

        return sb.toString();
    }

    /**
     * 得到指定日期对应年份的第一天的起始时间
     *
     * @param year int
     * @return Date
     */
    public static Date getFirstDayOfYear(int year) {
        // Calendar.JANUARY is 0, so this is midnight on January 1 of that year.
        return getFirstDayOfYearMonth(year, Calendar.JANUARY);
    }

    /**
     * 得到当前日期对应年份的第一天的起始时间
     *
     * @return Date
     */
    public static Date getFirstDayOfYear() {
        return getFirstDayOfYear(getCurrentYear());
    }

    /**
     * 获取指定月份的第一天时间
     *
     * @param year int
     * @param month int
     * @return Date
     */
    public static Date getFirstDayOfYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        // Day 1 with the zeroed time fields below gives the first millisecond of the month in the
        // default time zone.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        // The start time is 00:00:00.000.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * 获取当前年份的某个月的第一天的时间
     *
     * @param month int
     * @return Date
     */
    public static Date getFirstDayOfCurrentYearMonth(int month) {
        // Takes the current year from the default Calendar; month follows Calendar's zero-based
        // numbering.
        return getFirstDayOfYearMonth(Calendar.getInstance().get(
                Calendar.YEAR), month);
    }

    /**
     * 得到指定日期对应年份的最后一天的终止时间
     *
     * @param year int
     * @return Date
     */
    public static Date getLastDayOfYear(int year) {
        // Resolves to December 31 at 23:59:59 through the month table in getLastDayOfYearMonth.
        return getLastDayOfYearMonth(year, Calendar.DECEMBER);
    }

    /**
     * 得到当前日期对应年份的最后一天的终止时间
     *
     * @return Date
     */
    public static Date getLastDayOfYear() {
        return getLastDayOfYear(getCurrentYear());
    }

    public static Date getLastDayOfYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        int day;
        // Month lengths come from this table, not from Calendar: 30 for April, June, September and
        // November; for February 29 when year % 4 == 0, else 28; 31 for the rest.
        if (month == Calendar.APRIL || month == Calendar.JUNE ||
                    month == Calendar.SEPTEMBER || month == Calendar.NOVEMBER) {
            day = 30;
        } else {
            if (month == Calendar.FEBRUARY) {
                if (year % 4 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
            } else {
                day = 31;
            }
        }
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);

        return c.getTime();
    }

    /**
     * 获取当前年份中，指定月份的最后一天
     *
     * @param month int
     * @return Date
     */
    public static Date getLastDayOfCurrentYearMonth(int month) {
        return getLastDayOfYearMonth(Calendar.getInstance().get(
                Calendar.YEAR), month);
    }

    public static Integer getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Integer getCurrentMonth() {
        // Zero-based, as Calendar.MONTH is: January is 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static Integer getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getWeekCn(Date date) {
        Calendar c = Calendar.getInstance();

        c.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, each mapped to its own name
        // resource.
        int week = c.get(Calendar.DAY_OF_WEEK);

        String weekCn = null;
        switch (week) {
            case Calendar.SUNDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip07);
                break;
            case Calendar.MONDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip08);
                break;
            case Calendar.TUESDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip09);
                break;
            case Calendar.WEDNESDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip10);
                break;
            case Calendar.THURSDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip11);
                break;
            case Calendar.FRIDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip12);
                break;
            case Calendar.SATURDAY:
                weekCn = ValueUtil.getString(R.string.string_DateHelper_tip13);
                break;
        }

        // The result is a fixed prefix resource followed by the day name; all seven weekdays have
        // a case, so weekCn is always set.
        return ValueUtil.getString(R.string.string_DateHelper_tip14) + weekCn;
    }
}
