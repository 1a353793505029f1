package com.gallatix.bank.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main page's bottom tabs: each tab shows the label and icon its layout attributes give. */
@RunWith(RobolectricTestRunner.class)
public class ImageWithTextViewTest {

    @Test
    public void mainPageTabsShowTheirLabelsAndIcons() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View page = LayoutInflater.from(activity).inflate(R.layout.mainpage_activity, null);

        ImageWithTextView home = (ImageWithTextView) page.findViewById(R.id.mainpage_bottom_btn1);
        ImageWithTextView life = (ImageWithTextView) page.findViewById(R.id.mainpage_bottom_btn2);
        ImageWithTextView more = (ImageWithTextView) page.findViewById(R.id.mainpage_bottom_btn4);

        assertEquals("首页", home.getmText());
        assertEquals("生活", life.getmText());
        assertEquals("更多", more.getmText());
        assertNotNull(((ImageView) home.findViewById(R.id.sys_imagetext_image)).getBackground());
    }
}
