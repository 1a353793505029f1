/*
 * Converts between yyyyMMdd strings and separate year, 0-based month and day values.
 */
package com.gallatix.bank.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择用的日期串工具：日期串格式 yyyyMMdd，月份参数与 DatePicker 一致从 0 开始
 */
public class DateUtils {

    private static final String PATTERN = "yyyyMMdd";

    public static String formatDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** month 从 0 开始 */
    public static String formatDate(int year, int month, int day) {
        // Month 0 is written as "01", and each part is zero-padded to a fixed width.
        return String.format(Locale.CHINA, "%04d%02d%02d", year, month + 1, day);
    }

    /**
     * These parsers need at least eight digit characters; shorter text throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static int getYear(String date) {
        return Integer.parseInt(date.substring(0, 4));
    }

    /** 返回从 0 开始的月份 */
    public static int getMonth(String date) {
        return Integer.parseInt(date.substring(4, 6)) - 1;
    }

    public static int getDay(String date) {
        return Integer.parseInt(date.substring(6, 8));
    }
}
