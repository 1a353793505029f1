/*
 * Walks each password-recovery screen against the test server and checks the stored password
 * afterwards. The security-question, SMS and email screens are each built from an intent or
 * started plainly, filled in, and submitted while the test waits for the named server call. The
 * question and SMS screens hand the intent they start to reset, which opens the reset screen and
 * submits the new password. Success is checked by comparing the user's stored loginPwd with
 * BankServer.pin of the new password. Refusal is checked by finding the old password's pin still
 * stored.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.BankServer;

/**
 * Password recovery: by security question, by personal data (SMS code) and by email; each passed
 * recovery opens the reset screen, which sets the new password on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordRecoveryTest {

    /**
     * Builds one row for the server's memberQuestions table, keyed by login id and question id,
     * that holds the expected answer.
     */
    static JsonObject question(String loginID, String id, String answer) {
        JsonObject q = new JsonObject();
        q.addProperty("loginID", loginID);
        q.addProperty("questionID", id);
        q.addProperty("answer", answer);
        return q;
    }

    /** the reset screen the recovery opened, with the new password typed and confirmed */
    static void reset(Intent next, String password) {
        // Fails at once if the recovery started a different screen, before the intent is used to
        // build the reset screen.
        assertEquals(UserResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is built from the intent the recovery produced, so whatever extras that
        // intent carries reach the screen as the app passed them.
        UserResetPasswordActivity r = Robolectric.buildActivity(UserResetPasswordActivity.class, next).setup().get();
        TestUsers.type(r, R.id.et_module_user_modifypwd_password, password);
        TestUsers.type(r, R.id.et_module_user_modifypwd_password_repeat, password);
        // Only waits for resetMemberPwd to be answered; whether the password changed is left to
        // the caller to assert.
        TestUsers.clickAndAwait(r, R.id.bt_module_user_toregister, "resetMemberPwd");
    }

    @Test
    public void recoversBySecurityQuestions() {
        JsonObject u = TestUsers.registered("13800000051", "abc123");
        List<JsonObject> qs = TestServer.state().table("memberQuestions");
        // The question ids stored here, 1 and 3, must match the answer1 and answer2 extras below,
        // which carry the question ids rather than the answers.
        qs.add(question("13800000051", "1", "王芳"));
        qs.add(question("13800000051", "3", "杭州"));
        Intent in = new Intent().putExtra("mobile", "13800000051")
                .putExtra("problem1", "您母亲的姓名是？").putExtra("answer1", "1")
                .putExtra("problem2", "您的出生地是？").putExtra("answer2", "3");
        // setup takes the screen through create, start and resume, so it has read the intent
        // extras before any answer is typed.
        UserGetPassWordByProActivity a = Robolectric.buildActivity(UserGetPassWordByProActivity.class, in).setup().get();
        TestUsers.type(a, R.id.et_module_user_answer1, "王芳");
        TestUsers.type(a, R.id.et_module_user_answer2, "杭州");
        // The answers typed above must equal the stored ones for veryfyPwdQuestion to pass and
        // start the reset screen.
        TestUsers.clickAndAwait(a, R.id.bt_module_user_toCheck, "veryfyPwdQuestion");
        reset(TestUsers.nextStarted(a), "new123");
        // The server stores a pin of the password, not the password itself, so the expected value
        // goes through the same BankServer.pin.
        assertEquals(BankServer.pin("new123"), u.get("loginPwd").getAsString());
    }

    @Test
    public void recoversByTheSmsCode() {
        JsonObject u = TestUsers.registered("13800000052", "abc123");
        Intent in = new Intent().putExtra("loginid", "13800000052").putExtra("findpwdbyvalid", "{}");
        UserGetPassWordByData a = Robolectric.buildActivity(UserGetPassWordByData.class, in).setup().get();
        // The code request is awaited first so that verifyCodes already holds the code issued for
        // this mobile when it is read and typed.
        TestUsers.clickAndAwait(a, R.id.bt_module_register_node, "getVerifyCode");
        TestUsers.type(a, R.id.et_module_user_getpassword_note, TestServer.state().verifyCodes.get("13800000052"));
        TestUsers.clickAndAwait(a, R.id.bt_module_user_get_pass, "findPwdByValid");
        reset(TestUsers.nextStarted(a), "new456");
        assertEquals(BankServer.pin("new456"), u.get("loginPwd").getAsString());
    }

    @Test
    public void recoversByEmail() {
        JsonObject u = TestUsers.registered("13800000053", "abc123");
        // The email is set directly on the server's user row so that findPwdByEmail can match the
        // typed address to this user.
        u.addProperty("email", "li@example.com");
        UserGetPassWordByEmail a = Robolectric.setupActivity(UserGetPassWordByEmail.class);
        TestUsers.type(a, R.id.et_module_user_getpass_by_email, "li@example.com");
        TestUsers.clickAndAwait(a, R.id.bt_module_user_get_pass, "findPwdByEmail");
        List<JsonObject> mails = TestServer.state().table("mails");
        // The newest row in the mails table is the one this request produced; its loginID shows
        // the address was matched to the right user.
        assertEquals("13800000053", mails.get(mails.size() - 1).get("loginID").getAsString());
        // This path only checks that some next screen was started; it neither checks which one nor
        // goes on to a reset.
        assertNotNull(TestUsers.nextStarted(a));
    }

    @Test
    public void resetWithoutRecoveryIsRefused() {
        JsonObject u = TestUsers.registered("13800000054", "abc123");
        // The reset screen is opened directly with only a login id, with no recovery step before
        // it.
        reset(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserResetPasswordActivity.class)
                .putExtra("loginID", "13800000054"), "new789");
        // The old password's pin is still stored, so the reset did not take effect on the server.
        assertEquals(BankServer.pin("abc123"), u.get("loginPwd").getAsString());
    }
}
