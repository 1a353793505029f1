/*
 * Checks that users who register with another user's share code count as that user's customers.
 * One user registers, two more register with its share code, then the first logs in, reads the
 * count on the wealth page and opens the customer list.
 */
package com.gallatix.bank.module.wealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.user.UserRegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wealth: the users registered with my share code as introducer, listed from the wealth page as my customers (today's count too). */
@RunWith(RobolectricTestRunner.class)
public class WealthActivityTest {

    @Test
    public void listsTheCustomersRegisteredWithMyShareCodeToday() {
        // The share code comes from the registered user's JSON answer, and both registrations that
        // follow pass it as their introducer code.
        String shareCode = TestUsers.registered("13800000111", "abc123").get("shareCode").getAsString();
        UserRegisterActivityTest.register("13800000112", shareCode);
        UserRegisterActivityTest.register("13800000113", shareCode);
        TestUsers.loggedIn("13800000111", "abc123");

        WealthActivity w = TestUsers.startAndAwait(WealthActivity.class, null, "wealth");
        // Two, one for each registration made with the share code above.
        assertEquals("2", ((TextView) w.findViewById(R.id.tv_my_customer)).getText().toString());
        w.findViewById(R.id.ll_wealth_top_container).performClick();
        Intent next = TestUsers.nextStarted(w);

        MyCustomerActivity c = TestUsers.startAndAwait(MyCustomerActivity.class, next, "myCustomer");
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.rv_my_customer);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Both registrations happen in this test, so today's added count equals the full list size
        // of two.
        assertEquals("2", ((TextView) c.findViewById(R.id.tv_add_count)).getText().toString());
    }
}
