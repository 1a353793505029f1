/*
 * Sorts bills by the year and month of their dates, latest first. The day and time are ignored, so
 * two bills in the same month compare as equal.
 */
package com.gallatix.bank.widget.entity;

import java.util.Calendar;
import java.util.Comparator;

public class DateListSort implements Comparator<BillPullEntity> {

    @Override
    public int compare(BillPullEntity d1, BillPullEntity d2) {
        boolean big = false;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d1.getDate());
        c2.setTime(d2.getDate());
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            big = false;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            big = true;
        } else {
            if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
                big = false;
            } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
                big = true;
            } else {
                return 0;
            }
        }
        // A true big means d1 falls in an earlier month, so 1 places d1 after d2. For example,
        // with d1 in month 3 and d2 in month 5 of the same year, the result is 1 and d2 comes
        // first.
        return big == true ? 1 : -1;
    }

}
