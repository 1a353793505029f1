package com.gallatix.bank;

import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host setting: before each test sets up, closes the screens' windows the test before left
 * open (dialogs stay: the app keeps its tip dialog in a static field and dismisses it later).
 * The app's countdowns (a Timer posting to a screen's handler each second for a minute) outlive
 * the test that started them; a tick that reached a laid-out view of an old window scheduled a
 * frame that ran while Robolectric set up the next test, before it had an application
 * (NullPointerException in ActivityThread.currentApplication). A closed window lays out nothing.
 * Robolectric finds this class through META-INF/services.
 */
public class ClosePreviousTestWindows implements TestEnvironmentLifecyclePlugin {
    private static WindowManagerGlobal previous;

    @Override
    public void onSetupApplicationState() {
        if (previous != null) {
            for (String name : previous.getViewRootNames()) {
                View root = previous.getRootView(name);
                if (root != null && root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    previous.removeView(root, true);
                }
            }
        }
        // Robolectric drops the window list after each test; this one is the list the test adds to
        previous = WindowManagerGlobal.getInstance();
    }
}
