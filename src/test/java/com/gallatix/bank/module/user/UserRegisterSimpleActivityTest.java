/*
 * Registers through the simple register screen and checks both the server and the app's session.
 * The code request is awaited before the issued code is read from the server's verifyCodes.
 * Submitting waits for the login answer, after which the stored password pin and the logged-in
 * user id are compared.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BankServer;

/** Simple register: mobile, password, the SMS code sent, agreement ticked; then logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterSimpleActivityTest {

    @Test
    public void registersWithTheCodeSentAndLogsIn() {
        TestUsers.appStarted();
        UserRegisterSimpleActivity a = Robolectric.setupActivity(UserRegisterSimpleActivity.class);
        TestUsers.type(a, R.id.et_userregister_tel, "13800000041");
        TestUsers.type(a, R.id.et_userregister_pwd, "abc123");
        TestUsers.clickAndAwait(a, R.id.tv_userregister_yzm, "getVerifyCode");
        // The code typed is the one the server issued for this mobile, read straight from its
        // verifyCodes map.
        TestUsers.type(a, R.id.et_userregister_yzm, TestServer.state().verifyCodes.get("13800000041"));
        // The wait is on the login answer, so the session read at the end has been filled by the
        // time it is checked.
        TestUsers.clickAndAwait(a, R.id.module_bt_register, "login");
        assertEquals(BankServer.pin("abc123"), TestServer.state().users.get("13800000041").get("loginPwd").getAsString());
        // The user instance from BusinessFactory holds the session, so its login id shows that
        // registering led to a login.
        assertEquals("13800000041", BusinessFactory.getUserInstance().getUserInformation().getLoginID());
    }
}
