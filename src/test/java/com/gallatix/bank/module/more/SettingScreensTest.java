package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.usual.UsualSettingActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.module.webview.WebViewAdActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing in the app starts from a tab (version, usual settings, finger sign) and the in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        JsonObject u = TestServer.state().addUser("13800000017", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000017");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        String session = "S" + TestServer.state().nextId();
        TestServer.state().sessions.put(session, "13800000017");
        SessionManager.getInstance().setSession(session);
    }

    @After
    public void loggedOut() {
        SessionManager.getInstance().setSession(null);
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void versionInformationOpens() {
        open(VersionInformationActivity.class, null);
    }

    @Test
    public void usualSettingsOpen() {
        open(UsualSettingActivity.class, null);
    }

    @Test
    public void fingerSignOpens() {
        open(FingerSignActivity.class, null);
    }

    @Test
    public void webPageLoadsTheGivenAddress() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.class.getSimpleName(), "http://127.0.0.1/help.html");
        Activity page = open(WebViewActivity.class, i);
        assertEquals("http://127.0.0.1/help.html", shadowOf(find(page)).getLastLoadedUrl());
    }

    @Test
    public void adPageLoadsTheGivenAddress() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewAdActivity.class)
                .putExtra(WebViewAdActivity.class.getSimpleName(), "http://127.0.0.1/ad.html");
        Activity page = open(WebViewAdActivity.class, i);
        assertEquals("http://127.0.0.1/ad.html", shadowOf(find(page)).getLastLoadedUrl());
    }

    private static WebView find(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static WebView find(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                WebView w = find(g.getChildAt(k));
                if (w != null) return w;
            }
        }
        return null;
    }
}
