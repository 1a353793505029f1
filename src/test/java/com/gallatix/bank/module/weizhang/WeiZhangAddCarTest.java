package com.gallatix.bank.module.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add a car: a car without a plate is refused before anything is sent. */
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
        assertEquals(0, TestServer.state().count("saveLicencePlateInf"));
        c.pause().stop().destroy();
    }
}
