/*
 * Logs a registered user in through the login screen against the test server. login() types the
 * mobile and password, clicks, and waits for one more login answer than it counted before the
 * click; UserLoginCheckActivityTest reuses it. The tests check that the main page starts after
 * appInit, or that the server's error text is in the latest dialog and nothing starts. A third
 * test checks that the login ad links its tagged words.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.widget.view.FormLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BankServer;

/**
 * Job: a user registered on the server logs in. The right password reaches the main page; a wrong
 * one shows the server's error and stays on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginJobTest {
    private static final String MOBILE = "13800138000";

    @Before
    public void registeredUser() {
        // Added only when the mobile is not yet among the server's users, since the same user
        // serves every test in the class.
        if (!TestServer.state().users.containsKey(MOBILE)) {
            TestServer.state().addUser(MOBILE, BankServer.pin("a12345"));
        }
        TestServer.asLaunched();
    }

    /** logs mobile in with password on the login screen, through to the server's answer */
    static UserLoginActivity login(String mobile, String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) activity.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
        ((FormLineView) activity.findViewById(R.id.et_module_user_password)).getEditTextView().setText(password);
        // Counting first makes the wait relative, so earlier logins in the same run do not satisfy
        // it.
        int logins = TestServer.state().count("login");
        activity.findViewById(R.id.bt_module_user_login).performClick();
        TestServer.awaitAnswers("login", logins + 1);
        return activity;
    }

    @Test
    public void rightPasswordReachesMainPage() {
        int inits = TestServer.state().count("appInit");
        UserLoginActivity activity = login(MOBILE, "a12345");
        // appInit follows a good login, and it is awaited before the started intent is read.
        TestServer.awaitAnswers("appInit", inits + 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        UserLoginActivity activity = login(MOBILE, "wrong99");
        // The text comes from the dialog's own views, not the screen, and holds the error the
        // server returned.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("用户名或密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginAdLinksTheTaggedWords() {
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "TEXT", "领取礼包，<a>点击领取</a>");
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Spanned ad = (Spanned) ((TextView) activity.findViewById(R.id.tv_rich_text)).getText();
        ClickableSpan link = ad.getSpans(0, ad.length(), ClickableSpan.class)[0];
        assertEquals("点击领取", ad.subSequence(ad.getSpanStart(link), ad.getSpanEnd(link)).toString());
    }

    /**
     * Joins the text of every non-editable TextView in the dialog, one per line, so contains() can
     * find a message anywhere in it.
     */
    private static String texts(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // EditText is a TextView subclass and is left out, so typed input is not read as dialog
        // text.
        if (v instanceof TextView && !(v instanceof EditText)) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
