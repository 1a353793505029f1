/*
 * Seeds the card query table with one earlier query for the logged-in user and checks that the
 * balance query screen lists it after its cardQueryInit answer. The row's login ID is taken from
 * the user object the login helper returns, so the row belongs to this user.
 */
package com.gallatix.bank.module.incrementservice.balance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MoneyFunctions;

/** Balance query: the card balances the user queried before are listed from the server. */
@RunWith(RobolectricTestRunner.class)
public class BalanceQueryTest {

    @Test
    public void earlierQueriesAreListed() {
        String id = TestUsers.loggedIn("13800000371", "abc123").get("loginID").getAsString();
        // MoneyFunctions.row is called with alternating field names and values.
        TestServer.state().table(MoneyFunctions.CARD_QUERIES).add(MoneyFunctions.row("loginID", id,
                "cardNo", "6217****0001", "balance", "123456", "queryTime", "2026-12-01 10:00:00"));
        BalanceQueryActivity a = TestUsers.startAndAwait(BalanceQueryActivity.class, null, "cardQueryInit");
        ListView list = a.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("6217****0001", ((TextView) row.findViewById(R.id.tv_row_first)).getText().toString());
        // The balance is stored in hundredths and shown with two decimals and a unit: 123456
        // becomes 1234.56元.
        assertEquals("1234.56元", ((TextView) row.findViewById(R.id.tv_row_second)).getText().toString());
    }
}
