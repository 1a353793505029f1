package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by verify code: password and the SMS code the server sent; another code is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginCheckActivityTest {

    @Test
    public void logsInWithPasswordAndTheCodeSent() {
        TestUsers.registered("13800000031", "abc123");
        UserLoginCheckActivity a = Robolectric.setupActivity(UserLoginCheckActivity.class);
        TestUsers.type(a, R.id.et_module_usercheck_username, "13800000031");
        TestUsers.type(a, R.id.et_module_usercheck_password, "abc123");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_node, "getVerifyCode");
        TestUsers.type(a, R.id.et_module_usercheck_notecode, TestServer.state().verifyCodes.get("13800000031"));
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_btn, "loginByVerifyCode");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000031", BusinessFactory.getUserInstance().getUserInformation().getLoginID());
    }

    @Test
    public void aWrongCodeIsRefused() {
        TestUsers.registered("13800000032", "abc123");
        UserLoginCheckActivity a = Robolectric.setupActivity(UserLoginCheckActivity.class);
        TestUsers.type(a, R.id.et_module_usercheck_username, "13800000032");
        TestUsers.type(a, R.id.et_module_usercheck_password, "abc123");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_node, "getVerifyCode");
        String code = TestServer.state().verifyCodes.get("13800000032");
        TestUsers.type(a, R.id.et_module_usercheck_notecode, code.equals("000000") ? "111111" : "000000");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_btn, "loginByVerifyCode");
        assertNotEquals("13800000032", BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        assertEquals(code, TestServer.state().verifyCodes.get("13800000032"));
    }
}
