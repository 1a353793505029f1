/*
 * Drives the signature pad with synthetic touch strokes and checks three outcomes. After a
 * 150-move stroke, the alert text must read the success message, and confirming must finish the
 * screen with RESULT_OK and a result string longer than 150 characters under "get pay sign intent
 * key". With native graphics, that same stroke must still be drawn on the pad after the screen is
 * laid out again. A 20-move stroke must give the failure message, and confirming then shows the
 * failure toast.
 */
package com.gallatix.bank.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Pay sign: the card holder's signature goes back to the payment as its point list; no signature, no confirm. */
@RunWith(RobolectricTestRunner.class)
public class PaySignActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    /**
     * Sends one gesture: DOWN at (10,10), then points MOVE events 1 ms apart, the i-th at x = 10 +
     * 2i and y = 10 + (i % 40) * 3, then UP at x = 10 + 2·points, y = 10. y climbs in 40-step
     * teeth up to 127 and drops back, so for 150 moves x ends at 310.
     */
    private static void stroke(View v, int points) {
        // All events share the down time t, as the events of one gesture must.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= points; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10 + i * 2, 10 + (i % 40) * 3, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + points + 1, MotionEvent.ACTION_UP, 10 + points * 2, 10, 0));
    }

    @Test
    public void aSignatureIsHandedBack() {
        PayTestUser.login();
        PaySignActivity a = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        stroke(a.findViewById(R.id.hand_sign_signview), 150);
        // The alert text is polled until it reads the success message, because the result is not
        // checked as soon as the touches are sent.
        TestServer.runUntil(() -> "签名成功".equals(((TextView) a.findViewById(R.id.hand_sign_alert_text)).getText().toString()));
        a.findViewById(R.id.hand_sign_right_btn).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String sign = shadowOf(a).getResultIntent().getStringExtra("get pay sign intent key");
        // The string is the failure message; it must be longer than the 150 moves sent.
        assertTrue(sign, sign.length() > 150);
    }

    /**
     * Native graphics mode makes drawing into a Bitmap produce real pixels, which the pixel check
     * below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSignatureStaysOnThePadWhenTheScreenIsLaidOutAgain() {
        PayTestUser.login();
        PaySignActivity a = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        View pad = a.findViewById(R.id.hand_sign_signview);
        stroke(pad, 150);
        // the alert text above the pad changes, and the screen is laid out again
        TestServer.runUntil(() -> "签名成功".equals(((TextView) a.findViewById(R.id.hand_sign_alert_text)).getText().toString()));
        View root = a.getWindow().getDecorView();
        root.requestLayout();
        // Idling the main looper runs the layout pass that requestLayout scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap is the pad's laid-out size, so the pad draws into it at its own coordinates.
        Bitmap shown = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(shown));
        // (10,10) is the DOWN point of the stroke. A pixel value of 0 is fully transparent, so any
        // other value means ink is still there.
        assertTrue("the stroke's first point is still inked", shown.getPixel(10, 10) != 0);
    }

    @Test
    public void aScribbleIsNotASignature() {
        PayTestUser.login();
        PaySignActivity a = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        // Twenty moves, expected to be too short to count as a signature.
        stroke(a.findViewById(R.id.hand_sign_signview), 20);
        TestServer.runUntil(() -> "签名失败".equals(((TextView) a.findViewById(R.id.hand_sign_alert_text)).getText().toString()));
        a.findViewById(R.id.hand_sign_right_btn).performClick();
        // Confirming after a failed signature is expected to show the failure toast; whether the
        // screen finishes is not checked.
        assertEquals("签名失败", ShadowToast.getTextOfLatestToast());
    }
}
