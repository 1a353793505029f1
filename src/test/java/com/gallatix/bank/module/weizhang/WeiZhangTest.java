/*
 * Puts one car and one open fine for a logged-in user into the server's tables and opens that
 * plate's fines. It then makes an order from them and checks the single order the server stores
 * and the confirmation screen started next.
 */
package com.gallatix.bank.module.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MoneyFunctions;

/** Traffic fines: the user's cars with their open fines; fines chosen become one order. */
@RunWith(RobolectricTestRunner.class)
public class WeiZhangTest {

    @Test
    public void finesOfACarBecomeAnOrder() {
        JsonObject u = TestUsers.loggedIn("13800000311", "abc123");
        String member = u.get("memberCode").getAsString();
        // The car row links the plate to the user through memberCode.
        TestServer.state().table(MoneyFunctions.CARS).add(MoneyFunctions.row("memberCode", member,
                "licencePlateId", "501", "plateNumber", "粤B12345", "concatName", "张三", "concatMobile", "13800000311"));
        // The fine is tied to the car only through the plate number.
        TestServer.state().table(MoneyFunctions.FINES).add(MoneyFunctions.row("plateNumber", "粤B12345",
                "violationDetailId", "9001", "forfeit", "200", "lateFee", "0", "serviceFee", "10",
                "deductionPoints", "3", "canAgencyProcess", "1", "processStatus", "0",
                "violationDesc", "违反禁令标志", "triggeringTime", "2026-11-30 08:00"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), WeiZhangDetailsActivity.class).putExtra("platenumber", "粤B12345");
        WeiZhangDetailsActivity a = TestUsers.startAndAwait(WeiZhangDetailsActivity.class, i, "getViolationDetailList");
        ListView list = (ListView) a.findViewById(R.id.lv_details);
        // The list has one row, which is the fine added above.
        assertEquals(1, list.getAdapter().getCount());
        TestUsers.clickAndAwait(a, R.id.bt_go, "genOrder");
        // One fine gives exactly one stored order.
        assertEquals(1, TestServer.state().table(MoneyFunctions.FINE_ORDERS).size());
        // 210 is the 200 forfeit plus the 0 late fee plus the 10 service fee.
        assertEquals("210", TestServer.state().table(MoneyFunctions.FINE_ORDERS).get(0).get("totalAmount").getAsString());
        assertTrue(TestUsers.nextStarted(a).getComponent().getClassName().endsWith("WeiZhangOrderSureDetailsActivity"));
    }
}
