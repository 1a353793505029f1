/*
 * Tests the quick collection record detail. The test stores one payment of 50000 for today and
 * adds the settlement card. It opens the record list, clicks the first row, and waits for
 * "quickTransDetail". The detail activity is then built from the intent the list started, and its
 * status, amount and receiving-card fields are checked against the stored data.
 */
package com.gallatix.bank.module.quickcollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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


/** Quick collection detail: a record of the list opens with the server's amount and status and the settlement card the money goes to. */
@RunWith(RobolectricTestRunner.class)
public class QuickCollectionHisteryDetailActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void aRecordOpensItsDetail() {
        PayTestUser.login();
        // Both helpers are shared with the other quick collection tests. The payment supplies the
        // amount and status, and the card supplies the account the detail names.
        QuickCollectionRecodeActivityTest.paidToday("Q4001");
        QuickCollectionActivityTest.settlementCard();

        QuickCollectionRecodeActivity_modulefour list = PayTestUser.startAndAwait(QuickCollectionRecodeActivity_modulefour.class, new Intent(), "quickTransQuery");
        // The list sits inside the view pager, so it is looked up through it.
        ListView lv = list.findViewById(R.id.wallet_bill_histery_viewPager).findViewById(R.id.lv_wollet_history);
        int n = TestServer.state().count("quickTransDetail");
        // The row view built from the adapter is clicked directly. The count taken just before
        // lets the wait cover only this click's request.
        lv.getAdapter().getView(0, null, lv).performClick();
        TestServer.awaitAnswers("quickTransDetail", n + 1);

        Intent in = shadowOf(list).getNextStartedActivity();
        QuickCollectionHisteryDetailActivity a = Robolectric.buildActivity(QuickCollectionHisteryDetailActivity.class, in).setup().get();
        assertEquals("交易成功", ((TextView) a.findViewById(R.id.tv_get_money_history_detail_status)).getText().toString());
        // The stored amount 50000 is shown as "500.00元", divided by 100.
        assertEquals("500.00元", ((TextView) a.findViewById(R.id.tv_get_money_history_detail_money)).getText().toString());
        // The settlement card 6217000000000001 appears with its first six and last four digits
        // kept and the digits between replaced by asterisks.
        assertEquals("中国建设银行(621700******0001)", ((TextView) a.findViewById(R.id.tv_get_money_history_detail_getcard)).getText().toString());
    }
}
