package com.gallatix.bank.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.widget.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date popup: the day wheel offers the days of the year and month chosen. */
@RunWith(RobolectricTestRunner.class)
public class SelectDatePopupWindowTest {

    private static boolean leap(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    @Test
    public void februaryOffersTheDaysOfTheChosenYear() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SelectDatePopupWindow popup = new SelectDatePopupWindow(activity);
        WheelView years = (WheelView) popup.getContentView().findViewById(R.id.id_province);
        WheelView months = (WheelView) popup.getContentView().findViewById(R.id.id_city);
        WheelView days = (WheelView) popup.getContentView().findViewById(R.id.id_district);

        // The years run from now-6 to now+6; pick one whose February differs from this year's.
        int now = DateUtil.getNowYear();
        int index = 0;
        while (leap(now - 6 + index) == leap(now)) {
            index++;
        }
        int year = now - 6 + index;
        years.setCurrentItem(index);
        months.setCurrentItem(1);

        assertEquals(leap(year) ? 29 : 28, days.getViewAdapter().getItemsCount());
    }
}
