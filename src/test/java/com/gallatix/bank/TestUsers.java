package com.gallatix.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.BankServer;

/**
 * Test helper of the user screens' tests: a user registered on the server stand-in and logged in on the app
 * (the server's login answer set as the app's user), typing, and clicks that wait for an answer.
 */
public final class TestUsers {
    private TestUsers() {
    }

    /** registers mobile with password on the server and makes it the app's logged-in user */
    public static JsonObject loggedIn(String mobile, String password) {
        JsonObject u = registered(mobile, password);
        BusinessFactory.getUserInstance().setUserInformation(new Gson().fromJson(u, InPacketloginBody.class));
        String session = "S" + TestServer.state().nextId();
        TestServer.state().sessions.put(session, mobile);
        SessionManager.getInstance().setSession(session);
        return u;
    }

    /** registers mobile with password on the server only */
    public static JsonObject registered(String mobile, String password) {
        appStarted();
        return TestServer.state().addUser(mobile, BankServer.pin(password));
    }

    /** the app as the launcher and the main page leave it (normal status, Fresco set up), with its server stand-in */
    public static void appStarted() {
        TestServer.asLaunched();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** clicks the view and waits until the server has answered functionName once more */
    public static void clickAndAwait(Activity a, int id, String functionName) {
        clickAndAwait(a.findViewById(id), functionName);
    }

    public static void clickAndAwait(View v, String functionName) {
        int n = TestServer.state().count(functionName);
        v.performClick();
        TestServer.awaitAnswers(functionName, n + 1);
        TestServer.settle();
    }

    /** starts an activity, waits for the answer to what it asks on start */
    public static <T extends Activity> T startAndAwait(Class<T> cls, Intent intent, String functionName) {
        int n = TestServer.state().count(functionName);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestServer.awaitAnswers(functionName, n + 1);
        TestServer.settle();
        return a;
    }

    /** the button under v that shows text, or null */
    public static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** the activity the given one started last */
    public static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
