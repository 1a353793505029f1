/*
 * Drives the two-screen UnionPay credit-card payment of a bill against the test server. The bill
 * is added on the server for the user. The first screen is started with the bill's extras and
 * checks the card number through bankCardValid. The second takes the holder's details, asks for an
 * SMS code with getVerifyCodeByCard and pays with wkCardPay. The typed code is read from the
 * server's verifyCodes map by mobile, and the other cases check that a refused card or an empty
 * number stops the flow.
 */
package com.gallatix.bank.module.tradereceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Trade receiver: a bill paid with a UnionPay credit card, with the verify code sent to the card's mobile. */
@RunWith(RobolectricTestRunner.class)
public class TransGetMoneyYinLianTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /**
     * A credit card number that bankCardValid accepts; the refused case types a debit number after
     * it.
     */
    private static final String CARD = "4367420000001239";

    /**
     * billNo ties the payment to the bill the test added on the server under the same number.
     */
    private Intent billIntent(String billNo) {
        return new Intent().putExtra("amount", "100.00").putExtra("type", "收款").putExtra("date", "2026-12-17")
                .putExtra("feetype", "01").putExtra("billNo", billNo);
    }

    @Test
    public void paysTheBillWithACreditCard() {
        JsonObject user = PayTestUser.login();

        // 10000 in hundredths matches the 100.00 amount carried in the intent.
        JsonObject bill = PayTestUser.bill(user, "B1001", "10000");

        TransGetMoneyYinLianFirstActivity first = PayTestUser.startAndAwait(TransGetMoneyYinLianFirstActivity.class, billIntent("B1001"), "getBankList");
        PayTestUser.type(first, R.id.et_cardnum, CARD);
        PayTestUser.clickAndAwait(first, R.id.btn_transgetmoney_add, "bankCardValid");
        Intent next = PayTestUser.nextStarted(first);
        assertEquals(TransGetMoneyYinLianSecondActivity.class.getName(), next.getComponent().getClassName());

        TransGetMoneyYinLianSecondActivity second = PayTestUser.startAndAwait(TransGetMoneyYinLianSecondActivity.class, next,
                "getBankList");
        PayTestUser.type(second, R.id.et_transgetmoney_username, "张三");
        PayTestUser.type(second, R.id.et_transgetmoney_idcardnum, "110101199001011234");
        PayTestUser.type(second, R.id.et_transgetmoney_validdate, "1230");
        PayTestUser.type(second, R.id.et_transgetmoney_cvv2, "123");
        PayTestUser.type(second, R.id.et_transgetmoney_phone, "13800138000");
        PayTestUser.clickAndAwait(second, R.id.btn_transgetmoney_code, "getVerifyCodeByCard");
        // Read only after getVerifyCodeByCard has been answered, when the server holds the code
        // sent to this mobile.
        PayTestUser.type(second, R.id.et_transgetmoney_code, TestServer.state().verifyCodes.get("13800138000"));
        PayTestUser.clickAndAwait(second, R.id.btn_transgetmoney_confirm, "wkCardPay");

        Intent result = PayTestUser.nextStarted(second);
        assertEquals(TransGetMoneyYinLianResult.class.getName(), result.getComponent().getClassName());
        assertEquals("0000", result.getStringExtra("result"));
        // After wkCardPay the server marks the bill with status 30. It keeps the card masked to
        // its first six and last four digits with six asterisks between, 6 + 6 + 4 = 16.
        assertEquals("30", bill.get("billStatus").getAsString());
        assertEquals("436742******1239", bill.get("payCardNo").getAsString());
    }

    @Test
    public void aRefusedDebitCardLeavesTheCreditCardToPayWith() {
        JsonObject user = PayTestUser.login();
        PayTestUser.bill(user, "B1003", "10000");
        TransGetMoneyYinLianFirstActivity first = PayTestUser.startAndAwait(TransGetMoneyYinLianFirstActivity.class, billIntent("B1003"), "getBankList");
        PayTestUser.type(first, R.id.et_cardnum, CARD);
        PayTestUser.clickAndAwait(first, R.id.btn_transgetmoney_add, "bankCardValid");
        TransGetMoneyYinLianSecondActivity second = PayTestUser.startAndAwait(TransGetMoneyYinLianSecondActivity.class, PayTestUser.nextStarted(first),
                "getBankList");

        // another card typed on the second screen: a debit card, which the screen refuses
        PayTestUser.type(second, R.id.et_transgetmoney_cardnum, "6217000000000014");
        // bankCardValid is answered, but the screen shows a tip asking for a correct credit card
        // number instead of moving on.
        PayTestUser.clickAndAwait(second, R.id.btn_transgetmoney_next, "bankCardValid");
        String tip = PayTestUser.dialogText();
        assertTrue(tip, tip.contains("请输入正确的信用卡卡号"));

        PayTestUser.type(second, R.id.et_transgetmoney_username, "张三");
        PayTestUser.type(second, R.id.et_transgetmoney_idcardnum, "110101199001011234");
        PayTestUser.type(second, R.id.et_transgetmoney_validdate, "1230");
        PayTestUser.type(second, R.id.et_transgetmoney_cvv2, "123");
        PayTestUser.type(second, R.id.et_transgetmoney_phone, "13800138000");
        PayTestUser.clickAndAwait(second, R.id.btn_transgetmoney_code, "getVerifyCodeByCard");
        // The newest PAY_NOS row still carries the first screen's card, so the refused debit
        // number was not taken up.
        java.util.List<JsonObject> payNos = TestServer.state().table(PayFunctions.PAY_NOS);
        assertEquals(CARD, payNos.get(payNos.size() - 1).get("cardNo").getAsString());
    }

    @Test
    public void anEmptyCardNumberIsRefused() {
        PayTestUser.login();
        // Counted before the screen starts, so an equal count afterwards shows the empty number
        // never reached the server.
        int before = TestServer.state().count("bankCardValid");
        TransGetMoneyYinLianFirstActivity first = PayTestUser.startAndAwait(TransGetMoneyYinLianFirstActivity.class, billIntent("B1002"), "getBankList");
        // A plain performClick followed by settle rather than clickAndAwait, since no answer is
        // expected.
        first.findViewById(R.id.btn_transgetmoney_add).performClick();
        TestServer.settle();
        String tip = PayTestUser.dialogText();
        assertTrue(tip, tip.contains(first.getString(R.string.string_store_RN_super_att_tip06)));
        assertEquals(before, TestServer.state().count("bankCardValid"));
        assertNull(PayTestUser.nextStarted(first));
    }
}
