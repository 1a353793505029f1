/*
 * Fills in the add-car form, presses save and checks the dialog that comes back. Without a plate,
 * no request reaches the server. The plate's region decides, through the getSearchField answer,
 * which further number is asked for.
 */
package com.gallatix.bank.module.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Add a car: a car without a plate is refused before anything is sent; the plate's region decides the numbers asked for. */
@RunWith(RobolectricTestRunner.class)
public class WeiZhangAddCarTest {

    @Test
    public void aCarWithoutAPlateIsRefused() {
        TestUsers.loggedIn("13800000381", "abc123");
        org.robolectric.android.controller.ActivityController<WeiZhangAddCarActivity> c = Robolectric.buildActivity(WeiZhangAddCarActivity.class).setup();
        WeiZhangAddCarActivity a = c.get();
        TestUsers.type(a, R.id.et_person, "张三");
        TestUsers.type(a, R.id.et_phone, "13800000381");
        a.findViewById(R.id.bt_add_car_save).performClick();
        assertTrue(PayTestUser.dialogText().contains("请输入车牌号"));
        // No saveLicencePlateInf request was answered, so the missing plate is caught before
        // anything is sent.
        assertEquals(0, TestServer.state().count("saveLicencePlateInf"));
        c.pause().stop().destroy();
    }

    /** picks the plate's region from the popup the region field opens, then types the rest of the plate */
    private static void plate(WeiZhangAddCarActivity a, String region, String rest) {
        // Opening the region field waits for the getSupportRegion answer, which fills the popup
        // grid.
        TestUsers.clickAndAwait(a, R.id.tv_where, "getSupportRegion");
        GridView g = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_car_where);
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // Each cell is built fresh through the adapter and clicked when its text equals
            // region. The loop does not stop at a match, and if nothing matches, nothing is
            // clicked.
            View v = g.getAdapter().getView(i, null, g);
            if (region.equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        // The count is read before typing, so waiting for n + 1 answers waits for the request the
        // typed plate sets off.
        int n = TestServer.state().count("getSearchField");
        TestUsers.type(a, R.id.et_car_pai, rest);
        TestServer.awaitAnswers("getSearchField", n + 1);
    }

    @Test
    public void aFrameNumberIsAskedForOnceThePlateNeedsOne() {
        TestUsers.loggedIn("13800000382", "abc123");
        org.robolectric.android.controller.ActivityController<WeiZhangAddCarActivity> c = Robolectric.buildActivity(WeiZhangAddCarActivity.class).setup();
        WeiZhangAddCarActivity a = c.get();
        plate(a, "浙", "A12345");
        // The region is chosen a second time, so the second getSearchField answer is the one in
        // force at save.
        plate(a, "粤", "B12345");
        TestUsers.type(a, R.id.et_car_fa, "654321");
        TestUsers.type(a, R.id.et_person, "张三");
        TestUsers.type(a, R.id.et_phone, "13800000382");
        a.findViewById(R.id.bt_add_car_save).performClick();
        // The save ends on the frame-number prompt, which is the number the second region's answer
        // asks for.
        assertTrue(PayTestUser.dialogText().contains("请输入车架号"));
        c.pause().stop().destroy();
    }
}
