/*
 * Exercises the credit-limit screens against the test server. Each test logs a different phone
 * number in and opens a screen through a helper that waits for the named server call to answer. It
 * then reads list rows or counts the requests the server received. The raise flow checks both the
 * stored application and that a second visit disables the apply button while that application
 * waits.
 */
package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import android.widget.ListView;
import standin.server.MoneyFunctions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Credit limits: a raise applied for shows in the history (and none more while it waits); a temporary limit is refused when the wallet cannot pay its fee. */
@RunWith(RobolectricTestRunner.class)
public class CreditApplyTest {

    @Test
    public void temporaryLimitNeedsTheFeeInTheWallet() {
        TestUsers.loggedIn("13800000352", "abc123");
        // Limit type and name travel as intent extras, and the screen counts as ready once the
        // applyLimitAmount answer has arrived.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TemporaryCreditApply_newActivity.class)
                .putExtra("limitType", "10").putExtra("limitName", "临时额度");
        TemporaryCreditApply_newActivity a = TestUsers.startAndAwait(TemporaryCreditApply_newActivity.class, i, "applyLimitAmount");
        // Everything but digits and dots is stripped, so any label or currency sign around the fee
        // drops out and only the figure 500.00 is compared.
        assertEquals("500.00", ((TextView) a.findViewById(R.id.tv_temporary_fee)).getText().toString().replaceAll("[^0-9.]", ""));
        // The submit count is read before the click so the check below sees only a request this
        // click would add.
        int sent = TestServer.state().count("limitAmountSub");
        a.findViewById(R.id.btn_temporary_submit).performClick();
        // balance 0 < fee: refused before any request
        assertEquals(sent, TestServer.state().count("limitAmountSub"));
    }

    @Test
    public void applicationShowsInTheHistory() {
        TestUsers.loggedIn("13800000351", "abc123");
        CreditApply_newActivity a = TestUsers.startAndAwait(CreditApply_newActivity.class, null, "getLimitAmountNew");
        ListView list = (ListView) a.findViewById(R.id.lv_credit_apply);
        // Footer views are subtracted so the count covers limit rows only, here two.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        TextView once = list.getAdapter().getView(0, null, list).findViewById(R.id.single_pay);
        assertEquals("20000.00", once.getText().toString());
        // Calling findViewById on the list returns the first matching view among the laid-out
        // rows.
        assertTrue(list.findViewById(R.id.apply_for_money).isEnabled());
        TestUsers.clickAndAwait(list.findViewById(R.id.apply_for_money), "applyAddAmount");
        // Exactly one application is stored, so the history below is expected to hold one row.
        assertEquals(1, TestServer.state().table(MoneyFunctions.LIMIT_APPLIES).size());
        // Reopening the screen fetches the limits again, and with an application pending the apply
        // button comes back disabled.
        CreditApply_newActivity again = TestUsers.startAndAwait(CreditApply_newActivity.class, null, "getLimitAmountNew");
        assertFalse(again.findViewById(R.id.apply_for_money).isEnabled());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreditApplyHistory_newActivity.class)
                .putExtra("limitType", "10").putExtra("limitName", "信用卡收款");
        CreditApplyHistory_newActivity h = TestUsers.startAndAwait(CreditApplyHistory_newActivity.class, i, "limitAmountHistory");
        assertEquals(1, ((ListView) h.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void eachLimitShowsItsMonthLimit() {
        TestUsers.loggedIn("13800000353", "abc123");
        CreditApply_newActivity a = TestUsers.startAndAwait(CreditApply_newActivity.class, null, "getLimitAmountNew");
        ListView list = (ListView) a.findViewById(R.id.lv_credit_apply);
        // Row 0 is built fresh from the adapter, so its month limit reflects the server data
        // without any scrolling.
        TextView month = list.getAdapter().getView(0, null, list).findViewById(R.id.single_month);
        assertEquals("500000.00", month.getText().toString());
    }
}
