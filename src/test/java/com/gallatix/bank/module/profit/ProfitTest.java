/*
 * Tests the profit screens: the statistics overview and its detail, plus the provider screen that
 * the profit search tests reuse. The profit helper adds one split-profit row for a user to the
 * server's table. providerScreen goes the whole way to the provider screen. It adds a provider
 * row, opens the apply page, presses apply and waits for "providerInit". It then passes the
 * password check and builds the screen from the intent the check starts. The menus test reads that
 * screen's head name and menu titles and follows one menu.
 */
package com.gallatix.bank.module.profit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.more.SafetyCentreActivityTest;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MoneyFunctions;

/** Profit: the statistics of the user's split profit; a tapped one shows in detail; a provider's menus. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {

    private void profit(String loginID) {
        // One row for provider P2 with transAmount 100000, transCount 2 and splitProfitAmount 300,
        // on a fixed date.
        TestServer.state().table(MoneyFunctions.SPLIT_PROFITS).add(MoneyFunctions.row("loginID", loginID,
                "providerCode", "P2", "providerName", "乙服务商", "transDesc", "刷卡收款", "transAmount", "100000",
                "transCount", "2", "splitProfitAmount", "300", "date", "2026-12-01"));
    }

    @Test
    public void overviewListsTheStatisticsAndOpensOne() {
        TestUsers.loggedIn("13800000341", "abc123");
        profit("13800000341");
        ProfitActivity a = TestUsers.startAndAwait(ProfitActivity.class, null, "cooperatorInit");
        ListView list = (ListView) a.findViewById(R.id.lv_wallet_profit);
        // The overview shows three statistics. Tapping position 2, the third, starts the detail
        // with statisNo "3", one more than the position.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent next = TestUsers.nextStarted(a);
        assertEquals("3", next.getStringExtra("statisNo"));
        // The detail is built from the intent the overview started and waits for "queryStatis";
        // its list has the one row added for this user.
        ProfitDetailActivity d = TestUsers.startAndAwait(ProfitDetailActivity.class, next, "queryStatis");
        assertEquals(1, ((ListView) d.findViewById(R.id.lv_wallet_profit_detail)).getAdapter().getCount());
    }

    @Test
    public void theDetailShowsTheTitleBlocksTheServerSends() {
        TestUsers.loggedIn("13800000343", "abc123");
        profit("13800000343");
        // Here the detail is opened directly, with the same extras the overview would pass.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProfitDetailActivity.class)
                .putExtra("statisDate", "累计分润").putExtra("statisNo", "3");
        ProfitDetailActivity d = TestUsers.startAndAwait(ProfitDetailActivity.class, i, "queryStatis");
        // the first of the title blocks the server sends (the list's rows reuse the ids of the second)
        assertEquals("统计", ((TextView) d.findViewById(R.id.tv_profitdetail_lable1)).getText().toString());
        assertEquals("累计分润", ((TextView) d.findViewById(R.id.tv_profitdetail_value1)).getText().toString());
    }

    /** the provider screen with the providerInit answer the partner page hands on (through the password check), for a provider 甲服务商 (P1) */
    static ProfitBackActivity providerScreen(String loginID) {
        TestUsers.loggedIn(loginID, "abc123");
        // This provider row, with code P1 and name 甲服务商, is what the later screens show for this
        // login.
        TestServer.state().table(MoneyFunctions.PROVIDERS).add(MoneyFunctions.row("loginID", loginID,
                "providerCode", "P1", "providerName", "甲服务商"));
        ProfitApplyPageActivity a = TestUsers.startAndAwait(ProfitApplyPageActivity.class, null, "isProvider");
        // The count is taken before the apply click, so waiting for count + 1 waits for this
        // click's "providerInit" answer.
        int n = TestServer.state().count("providerInit");
        a.findViewById(R.id.btn_wallet_profitapply).performClick();
        TestServer.awaitAnswers("providerInit", n + 1);
        // The password check screen is built from the intent the apply page started. After the
        // correct password, the intent it starts is the one that opens the provider screen.
        VerifyLoginPassActivity verify = org.robolectric.Robolectric.buildActivity(VerifyLoginPassActivity.class,
                TestUsers.nextStarted(a)).setup().get();
        SafetyCentreActivityTest.verify(verify, "abc123");
        Intent back = TestUsers.nextStarted(verify);
        return org.robolectric.Robolectric.buildActivity(ProfitBackActivity.class, back).setup().get();
    }

    @Test
    public void aProviderSeesItsMenus() {
        ProfitBackActivity b = providerScreen("13800000342");
        assertEquals("甲服务商", ((TextView) b.findViewById(R.id.tv_head_name)).getText().toString());
        assertEquals("分润明细", ((TextView) b.findViewById(R.id.tv_profitback_title_1)).getText().toString());
        assertEquals("激活码开通", ((TextView) b.findViewById(R.id.tv_profitback_title_5)).getText().toString());
        b.findViewById(R.id.ll_profit5).performClick();
        // The fifth menu opens the activation-code search.
        assertEquals(ProfitDetailSearchThreeActivity.class.getName(), TestUsers.nextStarted(b).getComponent().getClassName());
    }
}
