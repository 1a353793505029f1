package com.gallatix.bank.widget.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A group of check tabs acts as one radio group: tapping one unchecks the others. */
@RunWith(RobolectricTestRunner.class)
public class RadioCheckTextViewTest {

    @Test
    public void tappingATabWithoutIdUnchecksTheOthers() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RadioCheckTextView first = new RadioCheckTextView(activity, Robolectric.buildAttributeSet().build());
        RadioCheckTextView second = new RadioCheckTextView(activity, Robolectric.buildAttributeSet().build());
        List<RadioCheckTextView> group = new ArrayList<RadioCheckTextView>();
        group.add(first);
        group.add(second);
        first.startGroup(group);

        first.performClick();
        second.performClick();

        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
    }
}
