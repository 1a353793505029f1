/*
 * Tests paying traffic fines on another's behalf through the server's car and fine tables.
 * carWithFine logs a user in and adds one car and one open fine, a 200 forfeit plus a 10 service
 * fee, under a plate built from the mobile number. order opens that plate's fines, makes the order
 * and returns the intent it starts. Each test uses its own mobile number, so plates and fine ids
 * differ between tests.
 */
package com.gallatix.bank.module.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MoneyFunctions;

/** Traffic fines: the cars paid for on behalf, an order's confirmation, the order list and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class WeiZhangOrderTest {

    /**
     * Only carWithFine sets this, and order and the assertions read it, so carWithFine must run
     * first.
     */
    private String plate;

    private void carWithFine(String mobile) {
        // For "13800000361", substring(6) is "00361", which gives the plate "粤C00361".
        plate = "粤C" + mobile.substring(6);
        JsonObject u = TestUsers.loggedIn(mobile, "abc123");
        TestServer.state().table(MoneyFunctions.CARS).add(MoneyFunctions.row("memberCode", u.get("memberCode").getAsString(),
                "licencePlateId", "502", "plateNumber", plate, "concatName", "李四", "concatMobile", mobile));
        // For "13800000361", the fine id is "9" plus substring(7), which gives "90361".
        TestServer.state().table(MoneyFunctions.FINES).add(MoneyFunctions.row("plateNumber", plate,
                "violationDetailId", "9" + mobile.substring(7), "forfeit", "200", "lateFee", "0", "serviceFee", "10",
                "deductionPoints", "3", "canAgencyProcess", "1", "processStatus", "0",
                "violationDesc", "违反禁令标志", "triggeringTime", "2026-11-30 08:00"));
    }

    /** the confirmation screen the fines' screen opens once the order is made */
    private Intent order() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WeiZhangDetailsActivity.class).putExtra("platenumber", plate);
        WeiZhangDetailsActivity a = TestUsers.startAndAwait(WeiZhangDetailsActivity.class, i, "getViolationDetailList");
        // The genOrder answer is awaited before the next started intent is read.
        TestUsers.clickAndAwait(a, R.id.bt_go, "genOrder");
        return TestUsers.nextStarted(a);
    }

    @Test
    public void payOnBehalfListsTheCarsAndOpensTheirFines() {
        carWithFine("13800000361");
        WeiZhangReplacePayActivity a = TestUsers.startAndAwait(WeiZhangReplacePayActivity.class, null, "getPlateViolationStat");
        ListView cars = (ListView) a.findViewById(R.id.lv_car);
        assertEquals(1, cars.getAdapter().getCount());
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.ll_car_info).performClick();
        assertEquals(plate, TestUsers.nextStarted(a).getStringExtra("platenumber"));
    }

    @Test
    public void theConfirmationShowsTheOrderAndAsksForItsPayment() {
        carWithFine("13800000362");
        WeiZhangOrderSureDetailsActivity s = Robolectric.buildActivity(WeiZhangOrderSureDetailsActivity.class, order()).setup().get();
        assertEquals(plate, ((TextView) s.findViewById(R.id.tv_car_name)).getText().toString());
        // This is the forfeit alone; the late fee is 0.
        assertEquals("¥200", ((TextView) s.findViewById(R.id.tv_money_fa)).getText().toString());
        // The total is the 200 forfeit plus the 0 late fee plus the 10 service fee.
        assertEquals("¥210", ((TextView) s.findViewById(R.id.tv_money_all)).getText().toString());
        TestUsers.clickAndAwait(s, R.id.bt_go_pay, "cashier");
        Intent pay = TestUsers.nextStarted(s);
        assertTrue(pay.getComponent().getClassName().endsWith("MposPayNewActivity"));
        // The payment amount is in cents, so 210 yuan becomes 21000.
        assertEquals("21000", pay.getStringExtra("amount_money"));
    }

    @Test
    public void theOrderListOpensAnOrdersDetails() {
        carWithFine("13800000363");
        // The order is made first so the list shows one order in progress.
        order();
        WeiZhangOrderListActivity l = TestUsers.startAndAwait(WeiZhangOrderListActivity.class, null, "getOrderList");
        assertEquals("办理中(1)", ((TextView) l.findViewById(R.id.tv_tab_in)).getText().toString());
        ListView in = (ListView) l.findViewById(R.id.lv_wz_order_history);
        // The row view is built through the adapter and clicked, and the getOrderInf answer is
        // awaited.
        TestUsers.clickAndAwait(in.getAdapter().getView(0, null, in), "getOrderInf");
        Intent next = TestUsers.nextStarted(l);
        assertTrue(next.getComponent().getClassName().endsWith("WeiZhangOrderListDetailsActivity"));
        WeiZhangOrderListDetailsActivity d = Robolectric.buildActivity(WeiZhangOrderListDetailsActivity.class, next).setup().get();
        assertEquals(plate, ((TextView) d.findViewById(R.id.tv_order_state_car_pai)).getText().toString());
        // This is the same 210 total, shown with two decimals.
        assertEquals("¥210.00", ((TextView) d.findViewById(R.id.tv_order_state_money)).getText().toString());
    }
}
