/*
 * Drives the full register screen from start to finish and checks what the test server kept. The
 * public static register method can be called from other classes. It fills the fields, requests
 * and types the SMS code, and feeds a picked and then cropped bitmap back through activity
 * results. It then signs on the signature screen with touch events it builds and hands that
 * screen's result back, which leads to the register call. The test checks the stored head image
 * and password pin for the mobile, and that the next screen gets the login id.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.pay.PaySignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BankServer;

/** Full register: fields, SMS code, head photo from the album (cropped), signature; the server keeps the user. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {

    @Test
    public void registersWithCodePhotoAndSignature() {
        UserRegisterActivity a = register("13800000046", "");

        assertTrue(TestServer.state().table("headImages").stream().anyMatch(i -> "13800000046".equals(i.get("loginID").getAsString())));
        // The stored password is the pin of abc123, the password register always types into both
        // fields.
        assertEquals(BankServer.pin("abc123"), TestServer.state().users.get("13800000046").get("loginPwd").getAsString());
        Intent next = TestUsers.nextStarted(a);
        assertEquals(UserCompleInformation.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000046", next.getStringExtra("LoginId"));
    }

    /** registers mobile (password abc123, introducer as typed) on the full register screen, through to the server's answer */
    public static UserRegisterActivity register(String mobile, String introducer) {
        TestUsers.appStarted();
        UserRegisterActivity a = Robolectric.setupActivity(UserRegisterActivity.class);
        TestUsers.type(a, R.id.et_module_user_register_username, mobile);
        TestUsers.type(a, R.id.et_module_user_register_password, "abc123");
        TestUsers.type(a, R.id.et_module_user_register_password_sure, "abc123");
        TestUsers.type(a, R.id.et_module_user_register_introduce, introducer);
        // Waiting for getVerifyCode before reading verifyCodes makes sure the code for this mobile
        // exists when it is typed.
        TestUsers.clickAndAwait(a, R.id.bt_module_register_node, "getVerifyCode");
        TestUsers.type(a, R.id.et_module_user_register_notecode, TestServer.state().verifyCodes.get(mobile));

        // head photo: album, then the crop hands back the bitmap
        a.findViewById(R.id.image_head_portrait).performClick();
        // The latest dialog is the one the head-photo tap opened; clicking its ok button starts
        // the pick intent that is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent pick = TestUsers.nextStarted(a);
        // The pick is answered with a content uri; the screen then starts a crop, whose result
        // carries a 60×60 bitmap in the data extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = TestUsers.nextStarted(a);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));

        // the signature screen, signed and confirmed
        a.findViewById(R.id.module_user_bt_register).performClick();
        Intent signIntent = TestUsers.nextStarted(a);
        // The signature screen is built from the intent the register screen started, so it sees
        // the same extras.
        PaySignActivity sign = Robolectric.buildActivity(PaySignActivity.class, signIntent).setup().get();
        View pad = sign.findViewById(R.id.hand_sign_signview);
        // All events share the down time t and their event times rise by one millisecond each, so
        // the pad sees one continuous stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The 150 moves run x from 12 to 310 in steps of 2 while y cycles from 10 to 127, because
        // (i % 40) * 3 ranges over 0..117; this gives one long zigzag stroke.
        for (int i = 1; i <= 150; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10 + i * 2, 10 + (i % 40) * 3, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 151, MotionEvent.ACTION_UP, 310, 10, 0));
        // runUntil keeps things running until the pad's alert shows the success text, so the
        // confirm button is pressed only after the signature is accepted.
        TestServer.runUntil(() -> "签名成功".equals(((TextView) sign.findViewById(R.id.hand_sign_alert_text)).getText().toString()));
        sign.findViewById(R.id.hand_sign_right_btn).performClick();

        // The count is taken before the result is delivered, because delivering the signature
        // result leads to the register call; waiting for n + 1 then waits for exactly that call.
        int n = TestServer.state().count("register");
        // The signature screen's result code and intent are read from its shadow and delivered to
        // the register screen by hand, as the system would on return.
        shadowOf(a).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        TestServer.awaitAnswers("register", n + 1);
        return a;
    }
}
