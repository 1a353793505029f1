/*
 * Drives the screen-timeout path under Robolectric. The test builds a logged-in user whose login
 * type for that name is the gesture lock and sets a lock time. It then initialises the app, opens
 * an ordinary screen and polls until that screen starts another activity. The state it sets lives
 * in singletons: session, user information, lock helper, settings and the app's static timeout
 * manager. The after-method therefore clears the session and stops the timer so later tests don't
 * inherit a running timer.
 */
package com.gallatix.bank.global.screentimeout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.more.MyEmailActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A logged-in user with a gesture lock leaves the app idle: the lock time runs out and the gesture login opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTimeoutTest {

    @After
    public void loggedOut() {
        SessionManager.getInstance().setSession(null);
        // The static manager outlives the test, so its timer is stopped here to keep it from
        // firing into the next test; the check covers a run where it was never created.
        if (BankApp.mScreenTimeoutManager != null) {
            BankApp.mScreenTimeoutManager.stopTimer();
        }
    }

    @Test
    public void anIdleScreenLeadsBackToTheGestureLogin() throws Exception {
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        JsonObject user = TestServer.state().addUser("13800000031", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000031");
        body.setMemberCode(user.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        String session = "S" + TestServer.state().nextId();
        // The session is registered on the test server against this login ID before the client
        // takes it, so the server maps requests carrying it to this user.
        TestServer.state().sessions.put(session, "13800000031");
        SessionManager.getInstance().setSession(session);
        LockHelper.getInstance().saveLastLoginUsername("13800000031");
        // Login type "1" for this user name is the setting the assertion below expects to end at
        // the gesture lock screen.
        LockHelper.getInstance().setLoginTypeByUserName("13800000031", "1");
        SettingManager.getInstance().setFingerLockTime(300);
        // User, session, lock and lock-time state are all in place before init, so init sees a
        // logged-in gesture-lock user.
        BankApp.getApp().init();

        MyEmailActivity page = Robolectric.setupActivity(MyEmailActivity.class);
        // Any ordinary screen serves as host; the test polls until it has started its next
        // activity, which is where the lock screen appears.
        TestServer.runUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent lock = shadowOf(page).getNextStartedActivity();
        assertEquals(UserSetLock.class.getName(), lock.getComponent().getClassName());
        // The lock screen gets the last login user name under this extra key, the same name saved
        // through the lock helper.
        assertEquals("13800000031", lock.getStringExtra("user name intent key"));
    }
}
