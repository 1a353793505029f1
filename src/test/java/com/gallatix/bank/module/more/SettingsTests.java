package com.gallatix.bank.module.more;

import android.app.Activity;
import android.content.Intent;

import com.gallatix.bank.TestServer;
import com.gallatix.bank.global.BankApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper of the settings screens: waits until the app's requests are all answered (no new
 * answer for half a second) and closes the screens a test opened, so that nothing a test started
 * runs into a later test.
 */
final class SettingsTests {
    private SettingsTests() {
    }

    /** runs the main looper until the server has answered nothing new for 500 ms */
    static void quiet() {
        long[] last = {TestServer.state().answered.size(), System.currentTimeMillis()};
        TestServer.runUntil(() -> {
            int n = TestServer.state().answered.size();
            if (n != last[0]) {
                last[0] = n;
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 500;
        });
        TestServer.settle();
    }

    /** waits for pending answers, then pauses, stops and destroys the screens, last opened first, and stops the screen time-out timer they restarted */
    static void close(List<ActivityController<?>> opened) {
        quiet();
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
        if (BankApp.mScreenTimeoutManager != null) {
            BankApp.mScreenTimeoutManager.stopTimer();
        }
        TestServer.settle();
    }

    /** the screens one test opens: each set up and waited on, all closed by {@link #close()} */
    static final class Screens {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        <T extends Activity> T open(Class<T> type, Intent intent) {
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            opened.add(c);
            quiet();
            return c.get();
        }

        void close() {
            SettingsTests.close(opened);
        }
    }
}
