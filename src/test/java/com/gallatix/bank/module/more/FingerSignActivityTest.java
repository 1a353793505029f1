/*
 * Checks the finger sign settings screen for a logged-in user. Picking a lock time in the popup
 * stores it in the settings in milliseconds. The change-sign row starts the gesture screen in
 * first-setup mode until a lock path is saved for the user, and in update mode after that.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finger sign settings: the lock time chosen is kept; changing the sign draws a new one or updates the one set. */
@RunWith(RobolectricTestRunner.class)
public class FingerSignActivityTest {
    private static final String MOBILE = "13800000036";
    /**
     * Holds the screens each test opens so cleanUp can close them; the session is cleared
     * afterwards so the next test starts logged out.
     */
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    @After
    public void cleanUp() {
        screens.close();
        SessionManager.getInstance().setSession(null);
    }

    private FingerSignActivity open() {
        return screens.open(FingerSignActivity.class, null);
    }

    @Test
    public void theChosenLockTimeIsKept() {
        TestUsers.loggedIn(MOBILE, "abc123");
        FingerSignActivity page = open();
        page.findViewById(R.id.module_fingersign_locktime).performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The choice is found by its label, the digit followed by the lock-time suffix string, so
        // the five-minute entry is clicked.
        TestUsers.button(choices.getContentView(), "5" + page.getString(R.string.module_gestrue_locktime_end)).performClick();

        // Five minutes kept as 5 × 60 × 1000 = 300000 ms.
        assertEquals(5 * 60 * 1000, SettingManager.getInstance().getFingerLockTime());
    }

    @Test
    public void changingTheSignDrawsANewOneOrUpdatesTheOneSet() {
        TestUsers.loggedIn(MOBILE, "abc123");
        FingerSignActivity page = open();
        page.findViewById(R.id.module_fingersign_changesign).performClick();
        // No lock path is saved for this user yet, so the first start is in first-setup mode.
        Intent first = TestUsers.nextStarted(page);
        assertEquals(UserSetLock.class.getName(), first.getComponent().getClassName());
        assertEquals(UserSetLock.LockState.NOT_HAVE_PASS_FIRST, first.getSerializableExtra(UserSetLock.OPERATION_STYLE));

        // The path is saved under the same mobile the user logged in with; that is what switches
        // the next click to update mode.
        LockHelper.getInstance().saveLockPath(MOBILE, "0125");
        page.findViewById(R.id.module_fingersign_changesign).performClick();
        assertEquals(UserSetLock.LockState.UPDATE_GESTRUE,
                TestUsers.nextStarted(page).getSerializableExtra(UserSetLock.OPERATION_STYLE));
    }
}
