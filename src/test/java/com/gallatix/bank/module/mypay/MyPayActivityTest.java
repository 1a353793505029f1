/*
 * Replaces the user's quick-pay row on the server with one holding activation code "ACT-7788" and
 * hold901 set to "1". It then opens MyPayActivity and waits for its quickPayManInit answer. The
 * code text must show the stored code, the first switch must be on and the second off.
 */
package com.gallatix.bank.module.mypay;

import android.content.Intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.PayFunctions;

/** My pay: the activation code and the quick-pay switches as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MyPayActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void showsTheActivationCodeAndSwitches() {
        PayTestUser.login();
        // Removes any row already kept for this login, so the screen can only load the single row
        // added below.
        TestServer.state().table(PayFunctions.QUICK_PAY).removeIf(r -> PayTestUser.MOBILE.equals(r.get("loginID").getAsString()));
        JsonObject q = new JsonObject();
        q.addProperty("loginID", PayTestUser.MOBILE);
        q.addProperty("activateCode", "ACT-7788");
        // Only this switch field is set; the row has no other switch field, and the second switch
        // is expected off.
        q.addProperty("hold901", "1");
        TestServer.state().table(PayFunctions.QUICK_PAY).add(q);

        MyPayActivity a = PayTestUser.startAndAwait(MyPayActivity.class, new Intent(), "quickPayManInit");
        assertEquals("ACT-7788", ((TextView) a.findViewById(R.id.codeStr)).getText().toString());
        assertTrue(((CheckSwitchButton) a.findViewById(R.id.wiperSwitch1)).isChecked());
        assertEquals(false, ((CheckSwitchButton) a.findViewById(R.id.wiperSwitch2)).isChecked());
    }
}
