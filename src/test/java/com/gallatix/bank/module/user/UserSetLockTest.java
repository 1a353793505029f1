/*
 * Exercises the gesture lock screen in its three modes with one drawn pattern. draw turns cell
 * numbers into touch events at cell centres of the pattern view, and open builds the screen for a
 * given LockState with the fixed mobile. The single test sets the pattern by drawing it twice,
 * then tries a wrong and then the right pattern on the lock screen. It then logs out and logs in
 * with the pattern, waiting on the server call at each step that reaches the server.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Gesture lock: set it (drawn twice), the server keeps it; unlock with it; a wrong one is refused; log in with it. */
@RunWith(RobolectricTestRunner.class)
public class UserSetLockTest {
    private static final String MOBILE = "13800000021";

    /** draws through the cells (0..8, row by row) of the activity's pattern view */
    static void draw(UserSetLock a, int... cells) {
        LockPatternView v = (LockPatternView) a.findViewById(R.id.user_lock);
        // The view may not have been laid out yet, so it is given a 300×300 box to make the cell
        // size nonzero.
        if (v.getWidth() == 0) {
            v.measure(0, 0);
            v.layout(0, 0, 300, 300);
        }
        // Each cell is a third of the view's size; at 300×300 that is 100, so cell 5 (column 2,
        // row 1) is touched at (250, 150).
        float w = v.getWidth() / 3f;
        float h = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the gesture with a down event, and each later cell adds a move
            // one millisecond after the one before.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        int last = cells[cells.length - 1];
        // The up event is sent on the last cell again, so the gesture ends where the pattern
        // ended.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * w, (last / 3 + 0.5f) * h, 0));
    }

    static UserSetLock open(UserSetLock.LockState state) {
        // The mode and user name travel as extras, so the same activity serves setting, unlocking
        // and logging in.
        Intent i = new Intent().putExtra(UserSetLock.OPERATION_STYLE, state).putExtra(UserSetLock.USERNAME_INTENT_KEY, MOBILE);
        return Robolectric.buildActivity(UserSetLock.class, i).setup().get();
    }

    @Test
    public void setUnlockAndLogInWithTheGesture() {
        TestUsers.loggedIn(MOBILE, "abc123");
        UserSetLock set = open(UserSetLock.LockState.NOT_HAVE_PASS_FIRST);
        draw(set, 0, 1, 2, 5, 8);
        // The count is taken after the first draw because only the second, confirming draw is
        // awaited to send resetSpecialLoginWay.
        int n = TestServer.state().count("resetSpecialLoginWay");
        draw(set, 0, 1, 2, 5, 8);
        TestServer.awaitAnswers("resetSpecialLoginWay", n + 1);
        // LockHelper also holds the pattern on the device, looked up by user name.
        assertNotNull(LockHelper.getInstance().getLockPathByUserName(MOBILE));
        List<JsonObject> kept = TestServer.state().table("specialLogins");
        // The newest row in specialLogins belongs to this user, which shows the server kept the
        // gesture for the right login id.
        assertEquals(MOBILE, kept.get(kept.size() - 1).get("loginID").getAsString());

        UserSetLock lock = open(UserSetLock.LockState.HAVE_PASS_LOCK);
        // This four-cell pattern differs from the one set, so the screen shows the error text and
        // must stay open.
        draw(lock, 0, 3, 6, 7);
        assertTrue(((TextView) lock.findViewById(R.id.module_user_gestrue_messege)).getText().toString().startsWith("手势密码错误"));
        assertTrue(!lock.isFinishing());
        draw(lock, 0, 1, 2, 5, 8);
        // The correct pattern finishes the lock screen without any server call being awaited.
        assertTrue(lock.isFinishing());

        // Logging out first means the login id checked at the end can only come from the gesture
        // login.
        BusinessFactory.getUserInstance().loginOut();
        UserSetLock login = open(UserSetLock.LockState.HAVE_PASS_LOGIN);
        int m = TestServer.state().count("loginBySpecialLoginWay");
        draw(login, 0, 1, 2, 5, 8);
        TestServer.awaitAnswers("loginBySpecialLoginWay", m + 1);
        assertEquals(MOBILE, BusinessFactory.getUserInstance().getUserInformation().getLoginID());
    }
}
