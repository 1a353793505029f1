/*
 * Walks the points exchange. The user object returned by login is given 500 points and a
 * points-mall id before the exchange list opens. Clicking the list's single row asks the server
 * for the mall user and starts the detail screen. Confirming 200 points in the dialog sends
 * exchangePoint. The server updates this same user object, so its point value is read back from it
 * afterwards.
 */
package com.gallatix.bank.module.integral;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Integral exchange: the points mall account is opened, then points are exchanged for a coupon. */
@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeActivityTest {

    @Test
    public void exchangesPointsForACoupon() {
        JsonObject u = TestUsers.loggedIn("13800000101", "abc123");
        // Set on the returned user before the screen opens, so the server answers with 500 points
        // and this mall id.
        u.addProperty("nowLevelValue", "500");
        u.addProperty("ykhId", "YKH1");
        IntegralExchangeActivity a = TestUsers.startAndAwait(IntegralExchangeActivity.class, null, "integralImg");
        ListView lv = (ListView) a.findViewById(R.id.lv_integral_exchange);
        assertEquals(1, lv.getAdapter().getCount());
        // Count taken before the click so the wait is for the one getYKHUserInf request the click
        // sends.
        int n = TestServer.state().count("getYKHUserInf");
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        TestServer.awaitAnswers("getYKHUserInf", n + 1);
        Intent detail = TestUsers.nextStarted(a);
        assertEquals(IntegralExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the intent the list started, with whatever extras the
        // list put on it.
        IntegralExchangeDetailActivity d = Robolectric.buildActivity(IntegralExchangeDetailActivity.class, detail).setup().get();
        TestUsers.type(d, R.id.et_integral, "200");
        d.findViewById(R.id.bt_integral).performClick();
        // the confirm dialog's right button ("确定") transfers
        TestUsers.clickAndAwait(ShadowDialog.getLatestDialog().findViewById(R.id.cancel), "exchangePoint");
        // 500 − 200 leaves 300 on the server's user record.
        assertEquals("300", u.get("nowLevelValue").getAsString());
        // The coupon table's first row records the 200 points spent.
        assertEquals("200", TestServer.state().table("coupons").get(0).get("point").getAsString());

        // Reopening the list shows the new coupon in row 0, with the 200 points in its name.
        IntegralExchangeActivity again = TestUsers.startAndAwait(IntegralExchangeActivity.class, null, "integralImg");
        ListView coupons = (ListView) again.findViewById(R.id.lv_integral_exchange);
        assertEquals("200积分电子券", ((android.widget.TextView) coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.tv_name)).getText().toString());
    }
}
