package com.gallatix.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gallatix.bank.appstatus.AppStatusManager;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import standin.server.BankServer;
import standin.server.PayFunctions;

/** Test helper of the pay screens' tests: a logged-in user, records kept by the server stand-in, typing and clicks that wait for an answer. */
public final class PayTestUser {
    public static final String MOBILE = "13900139000";

    private PayTestUser() {
    }

    /** the server's record of the user, now logged in on the app */
    public static JsonObject login() {
        // the launcher marks the app as running normally; screens opened directly need the same
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        // the main page starts the image loader before the pay screens open; Robolectric gives the
        // app no native library folder, which the loader needs
        android.content.pm.ApplicationInfo info = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = System.getProperty("java.io.tmpdir");
        }
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        }
        JsonObject u = TestServer.state().users.get(MOBILE);
        if (u == null) {
            u = TestServer.state().addUser(MOBILE, BankServer.pin("a123456"));
        }
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID(MOBILE);
        body.setMobile(MOBILE);
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        // the session login leaves the app with, known to the server
        TestServer.state().sessions.put("pay-session-" + MOBILE, MOBILE);
        com.gallatix.bank.network.sessionmanager.SessionManager.getInstance().setSession("pay-session-" + MOBILE);
        String banks = "{\"bankList\":[{\"orgNo\":\"01050000\",\"bankName\":\"中国建设银行\",\"bankLogo\":\"\"}]}";
        LockHelper.getInstance().setBankCard(banks);
        LockHelper.getInstance().setBankCard_credit(banks);
        return u;
    }

    /** the app without the session (as after logging out), so later tests start from their own login */
    public static void logout() {
        com.gallatix.bank.network.sessionmanager.SessionManager.getInstance().setSession(null);
    }

    /** a receipt bill of the user waiting to be paid, as the receipt screens create it */
    public static JsonObject bill(JsonObject user, String billNo, String cents) {
        JsonObject b = new JsonObject();
        b.addProperty("memberCode", user.get("memberCode").getAsString());
        b.addProperty("billNo", billNo);
        b.addProperty("billAmount", cents);
        b.addProperty("onAcctAmount", cents);
        b.addProperty("feeValue", "0");
        b.addProperty("billDesc", "收款");
        b.addProperty("billStatus", "10");
        b.addProperty("billStatusDesc", "待支付");
        b.addProperty("transTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        TestServer.state().table(PayFunctions.BILLS).add(b);
        return b;
    }

    /** a card reader bound to the user, as addDevice keeps it */
    public static JsonObject device(String psam, String model) {
        JsonObject d = new JsonObject();
        d.addProperty("loginID", MOBILE);
        d.addProperty("psamCode", psam);
        d.addProperty("deviceType", "20");
        d.addProperty("deviceModel", model);
        d.addProperty("termNo", "10000001");
        d.addProperty("mchtNo", "898300000000001");
        d.addProperty("defaultFlag", "1");
        TestServer.state().table(PayFunctions.DEVICES).add(d);
        return d;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void clickAndAwait(Activity a, int id, String functionName) {
        int n = TestServer.state().count(functionName);
        View v = a.findViewById(id);
        v.performClick();
        TestServer.awaitAnswers(functionName, n + 1);
    }

    /** starts an activity and waits for the answer to what it asks on start */
    public static <T extends Activity> T startAndAwait(Class<T> cls, Intent intent, String functionName) {
        int n = TestServer.state().count(functionName);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestServer.awaitAnswers(functionName, n + 1);
        return a;
    }

    /** the texts the latest dialog shows (the screens' tips are dialogs, shown 200 ms after the call) */
    public static String dialogText() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing() && shadowOf(alert).getMessage() != null) {
            out.append(shadowOf(alert).getMessage()).append('\n');
        }
        if (d != null && d.isShowing()) {
            texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** the texts a view shows, one a line */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
