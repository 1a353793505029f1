/*
 * Tests the quick collection keypad. An amount typed on the keys is submitted and turns into an
 * order, and the app then starts the card-reader checkout with that order's number. An empty
 * amount is refused with a toast, no request and no new screen. Each test logs in the pay test
 * user and adds a default settlement card to the server's card table before opening the screen.
 * The screen opens only after "quickReceiveInit" has been answered, and the user is logged out
 * after each test.
 */
package com.gallatix.bank.module.quickcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quick collection: the amount typed on the keypad becomes an order whose checkout goes to the card reader. */
@RunWith(RobolectricTestRunner.class)
public class QuickCollectionActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /** the user's default settlement card, as the store keeps it */
    static void settlementCard() {
        // The card is tied to the pay test user by loginID; cardSeq, orgNo and useType are stored
        // exactly as given.
        JsonObject card = new JsonObject();
        card.addProperty("loginID", PayTestUser.MOBILE);
        card.addProperty("cardSeq", "C1");
        card.addProperty("cardNo", "6217000000000001");
        card.addProperty("orgNo", "105");
        card.addProperty("useType", "01");
        TestServer.state().table("store.cards").add(card);
    }

    @Test
    public void anAmountGoesToTheCardReaderCheckout() {
        PayTestUser.login();
        settlementCard();
        QuickCollectionActivity a = PayTestUser.startAndAwait(QuickCollectionActivity.class, new Intent(), "quickReceiveInit");
        // Pressing 2 and then 0 types 20; the checkout later receives amount_money "2000", which
        // is 20 × 100.
        a.findViewById(R.id.iv_numb2).performClick();
        a.findViewById(R.id.iv_numb0).performClick();
        // The cashier count is taken before submitting, so the wait covers only the answer this
        // submit causes.
        int cashiers = TestServer.state().count("cashier");
        PayTestUser.clickAndAwait(a, R.id.iv_go_pay, "quickReceiveSub");
        TestServer.awaitAnswers("cashier", cashiers + 1);

        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(MposPayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2000", pay.getStringExtra("amount_money"));
        // The newest stored order is the one just made, and its orderNo must match the bill number
        // handed to the checkout.
        JsonObject order = TestServer.state().table("store.orders").get(TestServer.state().table("store.orders").size() - 1);
        assertEquals(pay.getStringExtra("bill_number"), order.get("orderNo").getAsString());
    }

    @Test
    public void anEmptyAmountIsRefused() {
        PayTestUser.login();
        settlementCard();
        QuickCollectionActivity a = PayTestUser.startAndAwait(QuickCollectionActivity.class, new Intent(), "quickReceiveInit");
        // No key is pressed, so the amount is empty when the pay button is clicked.
        int before = TestServer.state().count("quickReceiveSub");
        a.findViewById(R.id.iv_go_pay).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestServer.state().count("quickReceiveSub"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
