package com.gallatix.bank.module.profit;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.server.MoneyFunctions;

/** Profit's three searches: split profit by sub-provider (and by the dates picked), terminals opened, activation codes opened. */
@RunWith(RobolectricTestRunner.class)
public class ProfitSearchTest {
    /** the records' date: today, within the period the searches answer by default */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    private Intent search(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("queryFlag", "03")
                .putExtra("providerCode", "P1").putExtra("providerName", "甲服务商").putExtra("titleName", "查询");
    }

    @Test
    public void splitProfitBySubProviderOpensOne() {
        TestUsers.loggedIn("13800000351", "abc123");
        TestServer.state().table(MoneyFunctions.SPLIT_PROFITS).add(MoneyFunctions.row("loginID", "13800000351",
                "providerCode", "P2", "providerName", "乙服务商", "transDesc", "刷卡收款", "transAmount", "100000",
                "transCount", "2", "splitProfitAmount", "300", "date", TODAY));
        ProfitDetailSearchOneActivity a = TestUsers.startAndAwait(ProfitDetailSearchOneActivity.class,
                search(ProfitDetailSearchOneActivity.class), "getProviderSplitProfitList");
        ListView list = (ListView) a.findViewById(R.id.lv_providersplitprofit);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("300", ((TextView) a.findViewById(R.id.tv_profit_two_value3)).getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("P2", TestUsers.nextStarted(a).getStringExtra("providerCode"));

        // the date search: today picked as the start date, the search sent for it
        a.findViewById(R.id.tv_bottom_search).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.time_start).performClick();
        Calendar c = Calendar.getInstance();
        ((DatePicker) pop.findViewById(R.id.dpPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TestUsers.clickAndAwait(pop.findViewById(R.id.profit_confirm), "getProviderSplitProfitList");
        assertEquals(TODAY, ((TextView) a.findViewById(R.id.tv_bottom_startdate)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
    }

    private void terms(String loginID) {
        TestUsers.loggedIn(loginID, "abc123");
        TestServer.state().table(MoneyFunctions.TERMS).add(MoneyFunctions.row("loginID", loginID,
                "providerName", "乙服务商", "kind", "term", "opened", "1", "date", TODAY));
        TestServer.state().table(MoneyFunctions.TERMS).add(MoneyFunctions.row("loginID", loginID,
                "providerName", "乙服务商", "kind", "code", "opened", "0", "date", TODAY));
    }

    @Test
    public void terminalsOpenedAreCounted() {
        terms("13800000352");
        ProfitDetailSearchTwoActivity t = TestUsers.startAndAwait(ProfitDetailSearchTwoActivity.class,
                search(ProfitDetailSearchTwoActivity.class), "queryTermDredge");
        assertEquals(1, ((ListView) t.findViewById(R.id.lv_profit_two)).getAdapter().getCount());
        assertEquals("1", ((TextView) t.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }

    @Test
    public void activationCodesOpenedAreCounted() {
        terms("13800000353");
        ProfitDetailSearchThreeActivity c = TestUsers.startAndAwait(ProfitDetailSearchThreeActivity.class,
                search(ProfitDetailSearchThreeActivity.class), "queryActiveCodeDredge");
        assertEquals(1, ((ListView) c.findViewById(R.id.lv_profit_three)).getAdapter().getCount());
        assertEquals("1", ((TextView) c.findViewById(R.id.tv_profit_two_value2)).getText().toString());
        assertEquals("0", ((TextView) c.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }
}
