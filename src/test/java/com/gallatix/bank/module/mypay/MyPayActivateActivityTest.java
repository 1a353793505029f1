/*
 * Tests the quick-pay activation screen against the server's activation code table. issue adds a
 * code row and returns that same object, so after a successful submit the test can read the "used"
 * flag the server set on it. A valid code must show the success toast and finish the screen. An
 * empty field must show a prompt toast without any activeQuickPay call, and an unknown code must
 * get the failure toast.
 */
package com.gallatix.bank.module.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.PayFunctions;

/** My pay activation: an activation code the server issued turns quick pay on; an unknown one is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyPayActivateActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /**
     * The returned object is the row added to the server table, so later changes the server makes
     * to it can be inspected.
     */
    private static JsonObject issue(String code) {
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        TestServer.state().table(PayFunctions.ACTIVATE_CODES).add(c);
        return c;
    }

    @Test
    public void anIssuedCodeActivates() {
        PayTestUser.login();
        JsonObject issued = issue("ACT-2026");
        MyPayActivateActivity a = Robolectric.buildActivity(MyPayActivateActivity.class).setup().get();
        PayTestUser.type(a, R.id.code, "ACT-2026");
        PayTestUser.clickAndAwait(a, R.id.submit, "activeQuickPay");
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // The server marks the issued code as used with the string "1".
        assertEquals("1", issued.get("used").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownCodeIsRefusedAndAnEmptyOneNotSent() {
        PayTestUser.login();
        MyPayActivateActivity a = Robolectric.buildActivity(MyPayActivateActivity.class).setup().get();
        // The count is taken before the empty-field click; finding it unchanged afterwards shows
        // no request went out.
        int before = TestServer.state().count("activeQuickPay");
        // A plain click with no wait, since the empty input is expected to be caught on the screen
        // itself.
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestServer.state().count("activeQuickPay"));

        PayTestUser.type(a, R.id.code, "NOPE");
        PayTestUser.clickAndAwait(a, R.id.submit, "activeQuickPay");
        assertEquals("激活失败", ShadowToast.getTextOfLatestToast());
    }
}
