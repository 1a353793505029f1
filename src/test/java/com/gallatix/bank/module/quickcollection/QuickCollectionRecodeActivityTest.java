/*
 * Tests the quick collection record list. The paidToday helper, which the detail test also uses,
 * adds a transaction for the pay test user to the server's transactions table, timed now. One test
 * checks that the list shows that one payment. The other removes the user's transactions from the
 * server and taps the today tab, which queries again. It then checks that the same list, already
 * on screen, is emptied.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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

/** Quick collection records: today's card payments the server kept for the user. */
@RunWith(RobolectricTestRunner.class)
public class QuickCollectionRecodeActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /** a quick payment of 500.00 by the pay test user, made today, kept by the server */
    static void paidToday(String billNo) {
        JsonObject t = new JsonObject();
        t.addProperty("loginID", PayTestUser.MOBILE);
        t.addProperty("billNo", billNo);
        t.addProperty("amount", "50000");
        t.addProperty("cardNo", "622588******0001");
        t.addProperty("fullCardNo", "6225880000000001");
        t.addProperty("status", "30");
        t.addProperty("statusDesc", "交易成功");
        // The transaction time is the current moment, so the record falls within today's query.
        t.addProperty("transTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        TestServer.state().table(PayFunctions.TRANSACTIONS).add(t);
    }

    @Test
    public void listsTodaysPayments() {
        PayTestUser.login();
        paidToday("Q3001");

        QuickCollectionRecodeActivity_modulefour a = PayTestUser.startAndAwait(QuickCollectionRecodeActivity_modulefour.class, new Intent(), "quickTransQuery");
        // The list is found through the view pager that holds it.
        ListView list = a.findViewById(R.id.wallet_bill_histery_viewPager).findViewById(R.id.lv_wollet_history);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void queryingATabAgainShowsThatThePaymentsAreGone() {
        PayTestUser.login();
        paidToday("Q3002");
        QuickCollectionRecodeActivity_modulefour a = PayTestUser.startAndAwait(QuickCollectionRecodeActivity_modulefour.class, new Intent(), "quickTransQuery");
        ListView list = a.findViewById(R.id.wallet_bill_histery_viewPager).findViewById(R.id.lv_wollet_history);
        assertEquals(false, list.getAdapter().isEmpty());

        // Every transaction of this user is removed from the server, so the next query returns
        // none.
        TestServer.state().table(PayFunctions.TRANSACTIONS).removeIf(t -> PayTestUser.MOBILE.equals(t.get("loginID").getAsString()));
        // The list object read before the tab tap is the one checked afterwards, so the new answer
        // must replace the adapter's rows in place.
        PayTestUser.clickAndAwait(a, R.id.ll_tab_today, "quickTransQuery");
        assertEquals(0, list.getAdapter().getCount());
    }
}
