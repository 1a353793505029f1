/*
 * Covers three account screens against the test server: changing the login password, setting two
 * security questions, and filling in a new user's real name, email and questions. Each test logs
 * in its own mobile number through TestUsers, types into fields by view id and waits for the named
 * server answer before reading the server's records. Password checks compare against
 * BankServer.pin of the plain text, the form the server keeps in loginPwd.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.bank.widget.view.DownChoceViewNew;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.BankServer;

/** Change the login password; set security questions; complete a new user's information. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountSecurityTest {

    /**
     * Lists one user's security answers from the server's memberQuestions table as
     * questionID:answer strings, in table order, so a test can compare them all through one
     * toString. Rows for other login IDs are skipped, which keeps each test's rows apart because
     * every test uses its own mobile.
     */
    static List<String> answers(String loginID) {
        List<String> out = new ArrayList<String>();
        for (JsonObject q : TestServer.state().table("memberQuestions")) {
            if (loginID.equals(q.get("loginID").getAsString())) {
                out.add(q.get("questionID").getAsString() + ":" + q.get("answer").getAsString());
            }
        }
        return out;
    }

    @Test
    public void changesTheLoginPassword() {
        JsonObject u = TestUsers.loggedIn("13800000061", "abc123");
        UserUpdatePasswordActivity a = Robolectric.setupActivity(UserUpdatePasswordActivity.class);
        TestUsers.type(a, R.id.et_module_user_modifypwd_old_pwd, "abc123");
        TestUsers.type(a, R.id.et_module_user_modifypwd_password, "new123");
        TestUsers.type(a, R.id.et_module_user_modifypwd_password_repeat, "new123");
        TestUsers.clickAndAwait(a, R.id.bt_module_user_toregister, "modifyMemberPwd");
        assertEquals(BankServer.pin("new123"), u.get("loginPwd").getAsString());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        JsonObject u = TestUsers.loggedIn("13800000064", "abc123");
        UserUpdatePasswordActivity a = Robolectric.setupActivity(UserUpdatePasswordActivity.class);
        TestUsers.type(a, R.id.et_module_user_modifypwd_old_pwd, "xyz789");
        TestUsers.type(a, R.id.et_module_user_modifypwd_password, "new123");
        TestUsers.type(a, R.id.et_module_user_modifypwd_password_repeat, "new123");
        TestUsers.clickAndAwait(a, R.id.bt_module_user_toregister, "modifyMemberPwd");
        // The old password typed does not match, so the server answers but loginPwd still holds
        // the pinned abc123.
        assertEquals(BankServer.pin("abc123"), u.get("loginPwd").getAsString());
    }

    @Test
    public void setsTwoSecurityQuestions() {
        TestUsers.loggedIn("13800000062", "abc123");
        // No extras are needed; waiting for queryQuestion lets the drop-downs fill with questions
        // before an index is set on them.
        UserSetProblemsActivity a = TestUsers.startAndAwait(UserSetProblemsActivity.class, null, "queryQuestion");
        ((DownChoceView) a.findViewById(R.id.et_module_user_information_problem1)).setLastIndex(2);
        ((DownChoceView) a.findViewById(R.id.et_module_user_information_problem2)).setLastIndex(4);
        TestUsers.type(a, R.id.et_module_user_information_answer1, "李雷");
        TestUsers.type(a, R.id.et_module_user_information_answer2, "蓝色");
        TestUsers.clickAndAwait(a, R.id.bt_module_user_information_sure, "setMemberQuestion");
        // Indexes 2 and 4 set on the drop-downs come back as question IDs 2 and 4 beside their
        // answers.
        assertEquals("[2:李雷, 4:蓝色]", answers("13800000062").toString());
    }

    @Test
    public void completesTheUserInformation() {
        JsonObject u = TestUsers.loggedIn("13800000063", "abc123");
        // The screen is given the login ID in the LoginId extra.
        android.content.Intent in = new android.content.Intent().putExtra("LoginId", "13800000063");
        UserCompleInformation a = TestUsers.startAndAwait(UserCompleInformation.class, in, "queryQuestion");
        TestUsers.type(a, R.id.et_module_user_information_realname, "张三");
        TestUsers.type(a, R.id.et_module_user_information_email, "zhang@example.com");
        ((DownChoceViewNew) a.findViewById(R.id.et_module_user_information_problem1)).setLastIndex(1);
        ((DownChoceViewNew) a.findViewById(R.id.et_module_user_information_problem2)).setLastIndex(3);
        TestUsers.type(a, R.id.et_module_user_information_answer1, "王芳");
        TestUsers.type(a, R.id.et_module_user_information_answer2, "杭州");
        // A single setEmailAndPro call stores the real name and email on the user record, and the
        // two answers, here question IDs 1 and 3, in memberQuestions.
        TestUsers.clickAndAwait(a, R.id.bt_module_user_information_sure, "setEmailAndPro");
        assertEquals("张三", u.get("realName").getAsString());
        assertEquals("zhang@example.com", u.get("email").getAsString());
        assertEquals("[1:王芳, 3:杭州]", answers("13800000063").toString());
    }
}
