/*
 * Drives the three searches opened from a provider's screen and checks what each one lists. Each
 * test first builds the provider screen through ProfitTest.providerScreen. It then adds rows dated
 * today to the server's tables: one per provider in PROVIDERS, where the first is the user's own
 * provider and the other two are its sub-providers. After that it opens an own-records menu and a
 * sub-providers menu. The helpers read the provider names from a list's rows, joined with commas,
 * and the text of summary fields. The split-profit test also opens the detail of a row and runs
 * the date search from its popup.
 */
package com.gallatix.bank.module.profit;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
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

/**
 * Profit's three searches, opened from the provider's menus: each lists the provider's own records or its
 * sub-providers' (split profit in yuan, and by the dates picked; terminals opened; activation codes opened).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitSearchTest {
    /** the records' date: today, within the period the searches answer by default */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    /** the provider the user is (see ProfitTest.providerScreen) and its two sub-providers */
    private static final String[][] PROVIDERS = {{"P1", "甲服务商"}, {"P2", "乙服务商"}, {"P3", "丙服务商"}};

    /** the search screen a menu of the provider screen opens, once it shows the server's answer */
    private static <T extends Activity> T open(ProfitBackActivity b, int menu, Class<T> cls, String functionName) {
        // The menu click starts the search screen. nextStarted takes the intent it started, and
        // startAndAwait builds the activity from it, returning once functionName has been
        // answered.
        b.findViewById(menu).performClick();
        return TestUsers.startAndAwait(cls, TestUsers.nextStarted(b), functionName);
    }

    /** the provider names a search screen lists */
    private static String names(Activity a, int listId, int nameId) {
        ListView list = (ListView) a.findViewById(listId);
        StringBuilder s = new StringBuilder();
        // Each row view is built from the adapter and its names are joined with commas, for
        // example "乙服务商,丙服务商"; an empty list gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(i == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(nameId)).getText());
        }
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splitProfitOfTheProviderAndOfItsSubProvidersInYuan() {
        ProfitBackActivity b = ProfitTest.providerScreen("13800000351");
        // Every provider gets the same row: transAmount 560000 and splitProfitAmount 1680. The own
        // search shows only P1, so 560000 becomes "5600.00" and 1680 becomes "16.80", each divided
        // by 100 with two decimals.
        for (String[] p : PROVIDERS) {
            TestServer.state().table(MoneyFunctions.SPLIT_PROFITS).add(MoneyFunctions.row("loginID", "13800000351",
                    "providerCode", p[0], "providerName", p[1], "transDesc", "刷卡收款", "transAmount", "560000",
                    "transCount", "2", "splitProfitAmount", "1680", "date", TODAY));
        }
        ProfitDetailSearchOneActivity own = open(b, R.id.ll_profit1, ProfitDetailSearchOneActivity.class, "getProviderSplitProfitList");
        assertEquals("甲服务商", names(own, R.id.lv_providersplitprofit, R.id.tv_detail_one_name));
        assertEquals("5600.00", text(own, R.id.tv_profit_two_value2));
        assertEquals("16.80", text(own, R.id.tv_profit_two_value3));
        // the provider's row in detail, by kind of trade
        ListView list = (ListView) own.findViewById(R.id.lv_providersplitprofit);
        // Tapping the first row, P1, opens its detail, which is waited on for "splitProfitDetail".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ProfitDetailSearchOneNextActivity d = TestUsers.startAndAwait(ProfitDetailSearchOneNextActivity.class,
                TestUsers.nextStarted(own), "splitProfitDetail");
        assertEquals("16.80", text(d, R.id.tv_profit_two_value3));
        ExpandableListView kinds = (ExpandableListView) d.findViewById(R.id.el_profit);
        // The first group of the expandable list is the trade kind "刷卡收款"; its amount is again
        // 560000 shown as "5600.00".
        View kind = kinds.getExpandableListAdapter().getGroupView(0, false, null, kinds);
        assertEquals("5600.00", ((TextView) kind.findViewById(R.id.tv_profit_one_title2)).getText().toString());

        ProfitDetailSearchOneActivity sub = open(b, R.id.ll_profit2, ProfitDetailSearchOneActivity.class, "getProviderSplitProfitList");
        assertEquals("乙服务商,丙服务商", names(sub, R.id.lv_providersplitprofit, R.id.tv_detail_one_name));
        // The two sub-providers' 1680 each add up to 3360, shown as "33.60".
        assertEquals("33.60", text(sub, R.id.tv_profit_two_value3));
        list = (ListView) sub.findViewById(R.id.lv_providersplitprofit);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The first sub-provider row carries its own provider code, P2, to the screen it starts.
        assertEquals("P2", TestUsers.nextStarted(sub).getStringExtra("providerCode"));

        // the date search: today picked as the start date, the search sent for it
        sub.findViewById(R.id.tv_bottom_search).performClick();
        // The search button opens a popup window; its content view is taken from the latest popup
        // the application shadow recorded.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.time_start).performClick();
        Calendar c = Calendar.getInstance();
        ((DatePicker) pop.findViewById(R.id.dpPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming sends "getProviderSplitProfitList" again, and the click waits for that
        // answer.
        TestUsers.clickAndAwait(pop.findViewById(R.id.profit_confirm), "getProviderSplitProfitList");
        assertEquals(TODAY, text(sub, R.id.tv_bottom_startdate));
        // The list still has both sub-providers, because every row is dated today and so falls on
        // the picked start date.
        assertEquals(2, list.getAdapter().getCount());
    }

    /** the provider screen of a provider whose own and sub-providers' terminals and codes were handed out today: terminals opened, codes not */
    private ProfitBackActivity terms(String loginID) {
        ProfitBackActivity b = ProfitTest.providerScreen(loginID);
        // Each provider gets two rows: a terminal with opened "1" and an activation code with
        // opened "0".
        for (String[] p : PROVIDERS) {
            TestServer.state().table(MoneyFunctions.TERMS).add(MoneyFunctions.row("loginID", loginID,
                    "providerName", p[1], "kind", "term", "opened", "1", "date", TODAY));
            TestServer.state().table(MoneyFunctions.TERMS).add(MoneyFunctions.row("loginID", loginID,
                    "providerName", p[1], "kind", "code", "opened", "0", "date", TODAY));
        }
        return b;
    }

    @Test
    public void terminalsOpenedAreCounted() {
        ProfitBackActivity b = terms("13800000352");
        ProfitDetailSearchTwoActivity own = open(b, R.id.ll_profit3, ProfitDetailSearchTwoActivity.class, "queryTermDredge");
        assertEquals("甲服务商", names(own, R.id.lv_profit_two, R.id.tv_row_first));
        // The own search covers one provider with one opened terminal, giving "1"; the sub search
        // covers two, giving "2".
        assertEquals("1", text(own, R.id.tv_profit_two_value3));
        ProfitDetailSearchTwoActivity sub = open(b, R.id.ll_profit4, ProfitDetailSearchTwoActivity.class, "queryTermDredge");
        assertEquals("乙服务商,丙服务商", names(sub, R.id.lv_profit_two, R.id.tv_row_first));
        assertEquals("2", text(sub, R.id.tv_profit_two_value3));
    }

    @Test
    public void activationCodesOpenedAreCounted() {
        ProfitBackActivity b = terms("13800000353");
        ProfitDetailSearchThreeActivity own = open(b, R.id.ll_profit5, ProfitDetailSearchThreeActivity.class, "queryActiveCodeDredge");
        assertEquals("甲服务商", names(own, R.id.lv_profit_three, R.id.tv_row_first));
        ProfitDetailSearchThreeActivity sub = open(b, R.id.ll_profit6, ProfitDetailSearchThreeActivity.class, "queryActiveCodeDredge");
        assertEquals("乙服务商,丙服务商", names(sub, R.id.lv_profit_three, R.id.tv_row_first));
        // The two sub-providers' code rows give "2" here and, with opened "0" on each, "0" in the
        // next field.
        assertEquals("2", text(sub, R.id.tv_profit_two_value2));
        assertEquals("0", text(sub, R.id.tv_profit_two_value3));
    }
}
