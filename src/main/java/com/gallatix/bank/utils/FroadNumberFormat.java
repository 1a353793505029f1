/*
 * Formats an amount with the default locale's grouping separators and exactly two rounded
 * decimals, so "1234.567" becomes "1,234.57" in an English locale. Null, empty or unparsable text
 * gives "0.00", and the double overload goes through the same path.
 */
package com.gallatix.bank.utils;

public class FroadNumberFormat {
    public static String format2Percentile(final String number) {
        String strFormat = "%,.2f";
        Double doubleMoney = 0.0;
        if (number != null && number.length() >= 1) {
            try {
                doubleMoney = Double.valueOf(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return String.format(strFormat,
                doubleMoney);
    }

    public static String format2Percentile(final double number) {
        return format2Percentile(Double.toString(number));
    }
}
