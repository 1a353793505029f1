/*
 * Builds a success ResultView with a title and two messages, marks it as coming from the card
 * payment screen, and passes it to the result screen under the ResultView class's simple name. The
 * screen must show the title and first message. Clicking the title bar's right area must start
 * PayElcTicketPage.
 */
package com.gallatix.bank.module.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.module.pay.entity.ResultView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay result: a card payment's outcome shows its title and messages, and the title bar opens the electronic ticket. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void aCardPaymentShowsItsResultAndTicket() {
        PayTestUser.login();
        ResultView rv = ResultView.getSuccess("支付成功", "金额：500.00元", "卡号：622588******0001");
        // The type is set to the card payment screen's name; the ticket link is only checked for
        // this type.
        rv.setTransType("PayByCardActivity");
        // The extra key is the simple class name "ResultView", the key the result screen is given
        // its view data under.
        Intent in = new Intent().putExtra(ResultView.class.getSimpleName(), rv);
        PayResultActivity a = Robolectric.buildActivity(PayResultActivity.class, in).setup().get();

        assertEquals("支付成功", ((TextView) a.findViewById(R.id.tx_pay_result_title)).getText().toString());
        assertEquals("金额：500.00元", ((TextView) a.findViewById(R.id.msg1)).getText().toString());
        a.findViewById(R.id.fl_right).performClick();
        // getNextStartedActivity removes the intent it returns, so this check sees the activity
        // started by this click.
        assertEquals(PayElcTicketPage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
