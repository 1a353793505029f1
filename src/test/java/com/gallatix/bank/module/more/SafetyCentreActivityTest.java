/*
 * Opens safety centre screens through a Screens helper for a user logged in by TestUsers and
 * follows each row to the screen it starts. verify drives the password screen and waits for the
 * server's loginVerify answer. A wrong password leaves that screen open with a toast. The right
 * one either starts the next screen and finishes, or, for deleting the gesture, sets RESULT_OK.
 * The test then feeds that result back to the safety centre, which removes the gesture both
 * locally and on the server.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.UserSetProblemsActivity;
import com.gallatix.bank.module.user.UserUpdatePasswordActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * More → safety centre: its rows open their screens; the gesture, e-mail, questions and delete rows
 * first ask the login password, which the server checks; logging out ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyCentreActivityTest {
    private static final String MOBILE = "13800000031";
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    /**
     * Clearing the static mIce and the session after each test keeps one test's state from
     * reaching the next.
     */
    @After
    public void cleanUp() {
        screens.close();
        SafetyCentreActivity.mIce = null;
        SessionManager.getInstance().setSession(null);
    }

    /**
     * Returns the class name of the next activity the screen started; it throws if the screen
     * started none.
     */
    private static String started(Activity a) {
        return TestUsers.nextStarted(a).getComponent().getClassName();
    }

    /** types the password on the verify screen and waits for the server's check */
    public static void verify(VerifyLoginPassActivity v, String password) {
        TestUsers.type(v, R.id.et_module_verify_loginpass_pass, password);
        TestUsers.clickAndAwait(v, R.id.bt_module_verify_loginpass_submit, "loginVerify");
    }

    @Test
    public void fromTheMoreTabTheGestureRowOpensTheGestureScreenOnlyAfterTheRightPassword() {
        TestUsers.loggedIn(MOBILE, "abc123");
        MainPageActivity page = screens.open(MainPageActivity.class, null);
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        // Waits until the more tab's requests stop being answered, so the safety row is clicked on
        // a settled page.
        SettingsTests.quiet();
        page.findViewById(R.id.module_page_more_safety).performClick();
        SafetyCentreActivity safety = screens.open(SafetyCentreActivity.class, TestUsers.nextStarted(page));

        safety.findViewById(R.id.module_safety_centre_updategestrue).performClick();
        VerifyLoginPassActivity verify = screens.open(VerifyLoginPassActivity.class, TestUsers.nextStarted(safety));

        // Clears the intents started so far, so the null check after the wrong password sees only
        // what verify starts afterwards.
        shadowOf(verify).clearNextStartedActivities();
        verify(verify, "abc999");
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestUsers.nextStarted(verify));
        assertFalse(verify.isFinishing());

        verify(verify, "abc123");
        Intent next = TestUsers.nextStarted(verify);
        assertEquals(UserSetLock.class.getName(), next.getComponent().getClassName());
        // No lock path is saved for this user, so the gesture screen starts in first-setup mode.
        assertEquals(UserSetLock.LockState.NOT_HAVE_PASS_FIRST, next.getSerializableExtra(UserSetLock.OPERATION_STYLE));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void eachRowLeadsToItsScreen() {
        TestUsers.loggedIn(MOBILE, "abc123");
        SafetyCentreActivity safety = screens.open(SafetyCentreActivity.class, null);

        // The password reset row starts its screen directly, while the e-mail and questions rows
        // below go through the verify screen first.
        safety.findViewById(R.id.module_safety_centre_reset_password).performClick();
        assertEquals(UserUpdatePasswordActivity.class.getName(), started(safety));

        safety.findViewById(R.id.module_safety_centre_myemails).performClick();
        VerifyLoginPassActivity verify = screens.open(VerifyLoginPassActivity.class, TestUsers.nextStarted(safety));
        verify(verify, "abc123");
        assertEquals(MyEmailActivity.class.getName(), started(verify));

        safety.findViewById(R.id.module_page_safe_pro).performClick();
        verify = screens.open(VerifyLoginPassActivity.class, TestUsers.nextStarted(safety));
        verify(verify, "abc123");
        assertEquals(UserSetProblemsActivity.class.getName(), started(verify));
    }

    @Test
    public void deletingTheGestureAfterThePasswordForgetsItHereAndOnTheServer() {
        JsonObject u = TestUsers.loggedIn(MOBILE, "abc123");
        // The server row plus the local lock path with login type "1" make the gesture row read as
        // set before deleting.
        JsonObject way = new JsonObject();
        way.addProperty("loginID", MOBILE);
        way.addProperty("type", "1");
        way.addProperty("fingerPwd", "0125");
        TestServer.state().table("specialLogins").add(way);
        LockHelper.getInstance().saveLockPath(MOBILE, "0125");
        LockHelper.getInstance().setLoginTypeByUserName(MOBILE, "1");
        SafetyCentreActivity safety = screens.open(SafetyCentreActivity.class, null);
        assertEquals("已设置", ((TextView) safety.findViewById(R.id.module_safety_centre_updategestrue)
                .findViewById(R.id.sys_form_line_item_right_text)).getText().toString());

        safety.findViewById(R.id.module_safety_centre_deletegestrue).performClick();
        // The intent is kept so the verify result can be delivered back to the safety centre as
        // the answer to this request.
        Intent asked = TestUsers.nextStarted(safety);
        VerifyLoginPassActivity verify = screens.open(VerifyLoginPassActivity.class, asked);
        verify(verify, "abc123");
        // For this row, verify sets RESULT_OK instead of starting a screen.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        int n = TestServer.state().count("removeSpecialLoginWay");
        // Robolectric does not hand the result back on its own; receiveResult delivers it, and
        // that makes the safety centre send removeSpecialLoginWay.
        shadowOf(safety).receiveResult(asked, Activity.RESULT_OK, null);
        TestServer.awaitAnswers("removeSpecialLoginWay", n + 1);

        assertEquals("未设置", ((TextView) safety.findViewById(R.id.module_safety_centre_updategestrue)
                .findViewById(R.id.sys_form_line_item_right_text)).getText().toString());
        assertNull(LockHelper.getInstance().getLockPathByUserName(MOBILE));
        assertEquals("0", LockHelper.getInstance().getLoginTypeByUserName(MOBILE));
        assertTrue(TestServer.state().table("specialLogins").stream()
                .noneMatch(r -> MOBILE.equals(r.get("loginID").getAsString())));
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogin() {
        TestUsers.loggedIn(MOBILE, "abc123");
        // The session id is read before logging out, so the test can check afterwards that the
        // server dropped it.
        String session = SessionManager.getInstance().getSession();
        SafetyCentreActivity safety = screens.open(SafetyCentreActivity.class, null);

        TestUsers.clickAndAwait(safety, R.id.bt_module_page_more_loginout, "logoutForDDF");

        assertFalse(TestServer.state().sessions.containsKey(session));
        assertEquals(UserLoginActivity.class.getName(), started(safety));
        assertNull(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
    }
}
