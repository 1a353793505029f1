/*
 * Puts withdrawal rows for a user into the server's withdrawals table and checks the two screens
 * that list them. The bill screen is checked for its total and row count after queryWithDrawList.
 * The history list is checked after withDrawList, and tapping a row waits for withDrawDetail and
 * opens the detail screen from the intent it started.
 */
package com.gallatix.bank.module.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.MoneyFunctions;

/** Wallet bill and withdrawal history: what the server keeps of the user's withdrawals shows. */
@RunWith(RobolectricTestRunner.class)
public class WalletHistoryTest {

    private void withdrawn(String loginID, String no, String amount) {
        // Only login id, number and amount vary between rows; the number is also used as orgNo and
        // billNo, and fee and real amount stay fixed.
        TestServer.state().table(MoneyFunctions.WITHDRAWALS).add(MoneyFunctions.row("loginID", loginID,
                "withDrawNo", no, "withDrawType", "50101", "typeTitle", "普通提现", "withDrawAccount", "6222020000001234",
                "withDrawAmount", amount, "fee", "200", "realAmount", "9800", "applyTime", "20261201100000",
                "status", "0", "statusDesc", "处理中", "orgNo", no, "billNo", no));
    }

    @Test
    public void billShowsTheWithdrawalsAndTheirTotal() {
        TestUsers.loggedIn("13800000301", "abc123");
        withdrawn("13800000301", "W1", "10000");
        withdrawn("13800000301", "W2", "5000");
        WalletBillActivity a = TestUsers.startAndAwait(WalletBillActivity.class, null, "queryWithDrawList");
        // Amounts are in cents: 10000 + 5000 = 15000, shown as ¥150.00.
        assertEquals("¥150.00", ((TextView) a.findViewById(R.id.tv_wallet_bill_all_money)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.clv_wallet_bill_value);
        // Header and footer views count as adapter items, so they are subtracted to leave the two
        // withdrawal rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void historyListsWithdrawalsAndOpensOne() {
        TestUsers.loggedIn("13800000302", "abc123");
        withdrawn("13800000302", "W3", "10000");
        WalletGetMoneyHisteryActivity a = TestUsers.startAndAwait(WalletGetMoneyHisteryActivity.class, null, "withDrawList");
        ListView list = (ListView) a.findViewById(R.id.module_wallet_bill_histery_list_value);
        assertEquals(1, list.getAdapter().getCount());
        // a tap asks for the detail and opens it
        TestUsers.clickAndAwait(list.getAdapter().getView(0, null, list), "withDrawDetail");
        WalletGetMoneyHisteryDetailActivity d = Robolectric.buildActivity(WalletGetMoneyHisteryDetailActivity.class,
                TestUsers.nextStarted(a)).setup().get();
        // The detail screen shows the withdrawal number W3 in this field.
        assertEquals("W3", ((TextView) d.findViewById(R.id.tv_get_money_history_detail_dingdan)).getText().toString());
    }
}
