/*
 * Stores one card payment with bill number "P5001" on the server, opens the receipt screen with
 * that bill number as its extra, and waits for showTransReceipt. texts walks the receipt's view
 * tree depth-first and collects the text of every TextView. The test then checks that the merchant
 * name, masked card number and bill number appear among those texts, in any order.
 */
package com.gallatix.bank.module.pay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.PayFunctions;

/** Electronic receipt: the receipt of a kept card payment, line by line. */
@RunWith(RobolectricTestRunner.class)
public class PayElcTicketPageActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /**
     * A TextView adds its text and is not searched further. A ViewGroup is searched child by child
     * in index order, and any other view adds nothing. Buttons and EditTexts extend TextView, so
     * their texts are collected too.
     */
    private static void texts(android.view.View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheReceiptOfAPayment() {
        PayTestUser.login();
        JsonObject t = new JsonObject();
        t.addProperty("loginID", PayTestUser.MOBILE);
        t.addProperty("billNo", "P5001");
        t.addProperty("orderNo", "P5001");
        t.addProperty("merchantName", "个体商户");
        t.addProperty("merchantNo", "898300000000001");
        t.addProperty("terminalId", "10000001");
        t.addProperty("cardNo", "622202******0123");
        t.addProperty("transType", "消费");
        t.addProperty("amount", "10000");
        t.addProperty("dateTime", "2026-12-17 10:00:00");
        // The row goes straight into the server's transaction table, so the screen can only get it
        // back through the showTransReceipt call.
        TestServer.state().table(PayFunctions.TRANSACTIONS).add(t);

        PayElcTicketPageActivity a = PayTestUser.startAndAwait(PayElcTicketPageActivity.class, new Intent().putExtra("billNo", "P5001"), "showTransReceipt");
        List<String> lines = new ArrayList<>();
        texts(a.findViewById(R.id.elc_date_view), lines);
        // The collected list is the failure message, so a failing run shows every text the receipt
        // held.
        assertTrue(lines.toString(), lines.contains("个体商户"));
        assertTrue(lines.toString(), lines.contains("622202******0123"));
        assertTrue(lines.toString(), lines.contains("P5001"));
    }
}
