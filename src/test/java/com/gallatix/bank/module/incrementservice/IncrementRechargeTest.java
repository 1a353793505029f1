/*
 * Tests the Alipay recharge screen against the test server. open logs a phone number in and starts
 * the screen with the recharge icon's id as the KEY extra, waiting for the appreciationInit answer
 * that supplies the goods. Submitting with matching accounts stores an order in the recharge
 * table. Mismatched or malformed accounts must stop at a toast, with no appreciationSub request
 * sent. Later tests follow the bill history button and a pause and resume, which fetches the goods
 * again and must keep the chosen item.
 */
package com.gallatix.bank.module.incrementservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.IconNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.MoneyFunctions;

/** Alipay recharge: goods from the server, a checked account, an order kept; mismatched accounts refused. */
@RunWith(RobolectricTestRunner.class)
public class IncrementRechargeTest {

    private AliPayRechargeActivity open() {
        return open("13800000321");
    }

    private AliPayRechargeActivity open(String mobile) {
        // The number is logged in before the screen starts, so the screen's requests carry that
        // user's session.
        TestUsers.loggedIn(mobile, "abc123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AliPayRechargeActivity.class)
                .putExtra("KEY", "" + IconNum.IconNum1022.getId());
        return TestUsers.startAndAwait(AliPayRechargeActivity.class, i, "appreciationInit");
    }

    @Test
    public void rechargeOrdersTheGoodsChosen() {
        AliPayRechargeActivity a = open();
        // Before any choice the screen shows the 30元 goods, which is what a submit orders here.
        assertEquals("30元", ((TextView) a.findViewById(R.id.codename)).getText().toString());
        TestUsers.type(a, R.id.qqnumber, "13800000321");
        TestUsers.type(a, R.id.qqnumberACK, "13800000321");
        TestUsers.clickAndAwait(a, R.id.submit, "appreciationSub");
        assertEquals(1, TestServer.state().table(MoneyFunctions.RECHARGES).size());
        // The stored amount is 100 times the shown price: 30元 becomes 3000.
        assertEquals("3000", TestServer.state().table(MoneyFunctions.RECHARGES).get(0).get("payAmount").getAsString());
    }

    @Test
    public void accountsThatDifferAreRefused() {
        AliPayRechargeActivity a = open();
        TestUsers.type(a, R.id.qqnumber, "13800000321");
        TestUsers.type(a, R.id.qqnumberACK, "13800000322");
        // A plain click rather than clickAndAwait, since no request should follow it to wait on.
        a.findViewById(R.id.submit).performClick();
        assertEquals("请核对支付宝账号和确认支付宝账号", ShadowToast.getTextOfLatestToast());
        // No appreciationSub call at all shows the check runs before any request is sent.
        assertEquals(0, TestServer.state().count("appreciationSub"));
    }

    @Test
    public void anEmailAccountEndingInADotIsRefused() {
        AliPayRechargeActivity a = open();
        // Both fields match, so only the account format check can refuse it; the trailing dot is
        // what makes it fail.
        TestUsers.type(a, R.id.qqnumber, "ab@qq.com.");
        TestUsers.type(a, R.id.qqnumberACK, "ab@qq.com.");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的支付宝账号(您注册手机号)", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestServer.state().count("appreciationSub"));
    }

    @Test
    public void billHistoryShowsTheRechargeMade() {
        AliPayRechargeActivity a = open("13800000323");
        TestUsers.type(a, R.id.qqnumber, "13800000323");
        TestUsers.type(a, R.id.qqnumberACK, "13800000323");
        TestUsers.clickAndAwait(a, R.id.submit, "appreciationSub");
        // The right title button starts the bill history, and that started intent is used to build
        // the history screen and wait for queryAppreciation.
        a.findViewById(R.id.fl_right).performClick();
        IncrementBillHisteryActivity h = TestUsers.startAndAwait(IncrementBillHisteryActivity.class,
                TestUsers.nextStarted(a), "queryAppreciation");
        ListView list = h.findViewById(R.id.module_wallet_bill_histery_list_value);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row's adapter_bill_histery_date view holds the amount: the stored 3000 shows as
        // 30.00元.
        assertEquals("30.00元", ((TextView) row.findViewById(R.id.adapter_bill_histery_date)).getText().toString());
    }

    @Test
    public void theGoodsChosenStayAfterComingBackToTheScreen() {
        TestUsers.loggedIn("13800000324", "abc123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AliPayRechargeActivity.class)
                .putExtra("KEY", "" + IconNum.IconNum1022.getId());
        int inits = TestServer.state().count("appreciationInit");
        // The controller is kept here, unlike in open(), so the same instance can be paused and
        // resumed.
        ActivityController<AliPayRechargeActivity> c = Robolectric.buildActivity(AliPayRechargeActivity.class, i).setup();
        TestServer.awaitAnswers("appreciationInit", inits + 1);
        AliPayRechargeActivity a = c.get();
        a.findViewById(R.id.showSelectDialog).performClick();
        // The goods list is the content of the latest popup window the application showed.
        ListView goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_list_view);
        // Position 1 is the second goods item, the 50元 one.
        goods.performItemClick(null, 1, 1);
        // away (to the contacts) and back: the goods are asked for again
        c.pause().resume();
        // Two answers beyond the start count: one from setup and one from the resume.
        TestServer.awaitAnswers("appreciationInit", inits + 2);
        // the goods that a submit orders
        assertEquals("50元", ((TextView) a.findViewById(R.id.codename)).getText().toString());
        // The choice survives the refetch: both the name and the detail show the 50元 goods.
        assertEquals("50.00元", ((TextView) a.findViewById(R.id.codedetail)).getText().toString());
    }
}
