package com.gallatix.bank;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start the app"): starts the server stand-in, then BankApp and the
 * launcher ShowNewFunctionActivity on Robolectric, and follows the screens the app itself opens,
 * printing what each one shows. Not a test of its own (surefire runs it only when named with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppRun {
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() {
        TestServer.get();
        System.out.println("== server stand-in on " + TestServer.get().url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        for (int i = 0; i < MAX_SCREENS && screen != null; i++) {
            TestServer.settle();
            if (screen instanceof ShowNewFunctionActivity) {
                walkGuidePages(screen);
            }
            Intent next = waitForNextScreen(screen);
            show(screen);
            if (next == null) {
                break;
            }
            System.out.println("== the app opens " + next.getComponent().getShortClassName());
            try {
                screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            } catch (RuntimeException e) {
                System.out.println("== " + next.getComponent().getShortClassName() + " failed to open: " + e);
                throw e;
            }
        }
        System.out.println("== server answered: " + TestServer.state().answered);
    }

    /** first start: swipes through the guide pages as a user would */
    private void walkGuidePages(Activity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        int pages = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int p = 0; p < pages; p++) {
            pager.setCurrentItem(p);
            TestServer.settle();
            System.out.println("-- guide page " + (p + 1) + "/" + pages);
        }
        // reaching the last page is what makes the app ask the server for its address
    }

    /** runs the app until it opens another screen or goes quiet (server answers stop) */
    private Intent waitForNextScreen(Activity screen) {
        int quiet = 0;
        int answered = TestServer.state().answered.size();
        while (quiet < 40) {
            TestServer.settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            int now = TestServer.state().answered.size();
            quiet = now == answered ? quiet + 1 : 0;
            answered = now;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(Activity screen) {
        System.out.println("== screen " + screen.getClass().getSimpleName());
        StringBuilder sb = new StringBuilder();
        collect(screen.getWindow().getDecorView(), sb);
        System.out.print(sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder d = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), d);
            System.out.print("   [dialog]\n" + d);
        }
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
            sb.append("   ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
