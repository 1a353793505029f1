package com.gallatix.bank.view.draggablegirdview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A head grid cell given no function: it keeps what it shows. */
@RunWith(RobolectricTestRunner.class)
public class DraggableItemView_four_headTest {

    @Test
    public void aCellWithoutAFunctionKeepsItsLabel() {
        TestUsers.appStarted();
        DraggableItemView_four_head cell = new DraggableItemView_four_head(Robolectric.setupActivity(Activity.class));
        cell.setText("转账");
        cell.setEntity(null);
        assertEquals("转账", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
    }
}
