/*
 * Checks the trade-receiver history: a bill the server keeps for the user is listed with its
 * amount. Clicking the row opens the detail screen, which shows the amount and status after its
 * own server call. PayTestUser starts each screen and waits for the named server answer before the
 * test reads it.
 */
package com.gallatix.bank.module.tradereceiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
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

/** Trade receiver history: today's bills as the server keeps them, and one bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class TransGetMoneyHistoryActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void listsTodaysBillsAndShowsOne() {
        JsonObject user = PayTestUser.login();
        JsonObject bill = PayTestUser.bill(user, "B2001", "12345");
        bill.addProperty("billStatusDesc", "收款成功");

        TransGetMoneyHistoryActivity history = PayTestUser.startAndAwait(TransGetMoneyHistoryActivity.class, new Intent(), "wkTransRecord");
        // The list fills only after the wkTransRecord answer is handled, so the server is run
        // until the adapter holds exactly one row.
        TestServer.runUntil(() -> ((ListView) history.findViewById(R.id.wallet_bill_histery_viewPager)
                .findViewById(R.id.lv_wollet_history)).getAdapter().getCount() == 1);
        ListView list = history.findViewById(R.id.wallet_bill_histery_viewPager).findViewById(R.id.lv_wollet_history);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The server keeps 12345 in hundredths; the row shows it as 123.45 with the yuan suffix.
        assertEquals("123.45元", ((TextView) row.findViewById(R.id.tv_history_money)).getText().toString());
        row.performClick();
        Intent open = PayTestUser.nextStarted(history);
        assertEquals(TransGetMoneyHistoryDetailActivity.class.getName(), open.getComponent().getClassName());

        TransGetMoneyHistoryDetailActivity detail = PayTestUser.startAndAwait(TransGetMoneyHistoryDetailActivity.class, open, "wkReceiptTransDetail");
        assertEquals("123.45元", ((TextView) detail.findViewById(R.id.tv_getmoney)).getText().toString());
        assertEquals("收款成功", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }
}
