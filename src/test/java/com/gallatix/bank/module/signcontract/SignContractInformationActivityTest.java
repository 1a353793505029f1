/*
 * Tests the sign contract information screen. The test removes the pay test user's stored devices
 * and adds a single one. It opens the screen once "getUserTermFeeInfoForMcc" has been answered,
 * then checks that the list has one reader row. Inside that row, it checks the serial number and a
 * nested list of fee-type headers, each followed by its industries.
 */
package com.gallatix.bank.module.signcontract;

import android.content.Intent;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign contract information: each bound reader with the rates it is signed for. */
@RunWith(RobolectricTestRunner.class)
public class SignContractInformationActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void showsTheBoundReaderWithItsRates() {
        PayTestUser.login();
        // Removing the user's existing devices first makes the one added next the only reader, so
        // the list holds exactly one row.
        TestServer.state().table(standin.server.PayFunctions.DEVICES)
                .removeIf(d -> PayTestUser.MOBILE.equals(d.get("loginID").getAsString()));
        PayTestUser.device("PSAM0001", "M35");
        SignContractInformationActivity a = PayTestUser.startAndAwait(SignContractInformationActivity.class, new Intent(), "getUserTermFeeInfoForMcc");
        ListView list = a.findViewById(R.id.lv_sign_contact);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("设备序列号：10000001", ((TextView) row.findViewById(R.id.tv_serial_number)).getText().toString());
        ListView rates = row.findViewById(R.id.lv_sign_item);
        // a header per fee type followed by its industries: T1 (2) and D0 (1)
        assertEquals(5, rates.getAdapter().getCount());
        // Position 1 is the first industry under the first fee type's header, which sits at
        // position 0.
        View first = rates.getAdapter().getView(1, null, rates);
        assertEquals("餐饮美食", ((TextView) first.findViewById(R.id.tv_sign_title)).getText().toString());
    }
}
