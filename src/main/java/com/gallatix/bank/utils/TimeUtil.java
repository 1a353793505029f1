/*
 * Turns 14-character timestamps in yyyyMMddHHmmss form into dashed, readable text; null input,
 * other lengths and unparsable input come back unchanged.
 */
package com.gallatix.bank.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {


    public static String format14Time(String date) {

        String formatted;
        if (date != null && date.length() == 14) {
            try {
                // A new SimpleDateFormat is made per call because instances are not thread-safe.
                // The default parser is lenient, so a month field of 13 rolls into the next year
                // instead of failing.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date parsedDate = format.parse(date);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatted = sdf.format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                formatted = date;
            }
        } else {
            formatted = date;
        }
        return formatted;
    }

    /**
     * Takes the same 14-character input but keeps only the date part, yyyy-MM-dd.
     */
    public static String format10Time(String date) {

        String formatted;
        if (date != null && date.length() == 14) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date parsedDate = format.parse(date);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                formatted = sdf.format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                formatted = date;
            }
        } else {
            formatted = date;
        }
        return formatted;
    }

}
