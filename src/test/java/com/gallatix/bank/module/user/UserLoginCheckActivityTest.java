/*
 * Follows a login that needs an SMS code. The user record gets verifyLogin Y, the password login
 * from UserLoginJobTest leads to the check screen, and that screen is built from the intent the
 * login started. A wrong code must keep it there with an error tip, while the code the server sent
 * must reach the main page and leave the user's login ID in BusinessFactory. A second test checks
 * that the ad text's tagged words become a link.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.utils.common.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: an account the server marks to confirm its logins by SMS code logs in with its password and
 * is taken to the login by verify code (password and the SMS code the server sent); another code is
 * refused, the code sent signs it in to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginCheckActivityTest {

    @Test
    public void aMarkedAccountConfirmsItsLoginWithTheCodeSent() {
        // The mark is set on the server's record after registration, and the login answer then
        // sends the app to the check screen.
        TestUsers.registered("13800000031", "abc123").addProperty("verifyLogin", "Y");
        UserLoginActivity login = UserLoginJobTest.login("13800000031", "abc123");
        TestServer.settle();
        Intent check = TestUsers.nextStarted(login);
        assertEquals(UserLoginCheckActivity.class.getName(), check.getComponent().getClassName());

        UserLoginCheckActivity a = Robolectric.buildActivity(UserLoginCheckActivity.class, check).setup().get();
        assertTrue(PayTestUser.dialogText().contains("短信验证码确认登录"));
        assertEquals("13800000031", ((EditText) a.findViewById(R.id.et_module_usercheck_username)).getText().toString());
        TestUsers.type(a, R.id.et_module_usercheck_password, "abc123");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_node, "getVerifyCode");
        String code = TestServer.state().verifyCodes.get("13800000031");
        // Picks whichever of two fixed codes differs from the one sent, so this attempt is wrong
        // whatever the server sent.
        TestUsers.type(a, R.id.et_module_usercheck_notecode, code.equals("000000") ? "111111" : "000000");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_btn, "loginByVerifyCode");
        assertTrue(PayTestUser.dialogText().contains("短信验证码错误"));
        assertNull(TestUsers.nextStarted(a));

        TestUsers.type(a, R.id.et_module_usercheck_notecode, code);
        // Counted just before the right code is submitted, so waiting for one more appInit waits
        // for the init that follows this login, not an earlier one.
        int inits = TestServer.state().count("appInit");
        TestUsers.clickAndAwait(a, R.id.bt_module_usercheck_btn, "loginByVerifyCode");
        TestServer.awaitAnswers("appInit", inits + 1);
        TestServer.settle();
        assertEquals(MainPageActivity.class.getName(), TestUsers.nextStarted(a).getComponent().getClassName());
        assertEquals("13800000031", BusinessFactory.getUserInstance().getUserInformation().getLoginID());
    }

    @Test
    public void loginAdLinksTheTaggedWords() {
        // This class has no @Before, so the launched state is set in the test itself before the
        // screen starts.
        TestServer.asLaunched();
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "TEXT", "领取礼包，<a>点击领取</a>");
        UserLoginCheckActivity a = Robolectric.buildActivity(UserLoginCheckActivity.class).setup().get();
        Spanned ad = (Spanned) ((TextView) a.findViewById(R.id.tv_rich_text)).getText();
        // getSpans()[0] throws if no link was made; the span must cover only the words inside the
        // a tag.
        ClickableSpan link = ad.getSpans(0, ad.length(), ClickableSpan.class)[0];
        assertEquals("点击领取", ad.subSequence(ad.getSpanStart(link), ad.getSpanEnd(link)).toString());
    }
}
