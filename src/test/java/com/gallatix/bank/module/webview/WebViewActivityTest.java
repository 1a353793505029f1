/*
 * Builds each web page screen from an intent, reads the address its shadow WebView last loaded,
 * and calls the page's script interface directly. Every page goes through open, which records its
 * controller so the teardown can destroy it. The partner test also adds a channel row to the
 * server state, and the teardown removes that row. The user is logged in before each test and the
 * session is cleared after.
 */
package com.gallatix.bank.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared web pages: a link opens on its address (a partner link on the address the server
 * keeps for its channel), close leaves, and the page's script calls lead back into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Holds the controller of every page built through open, in build order, and the teardown
     * pauses, stops and destroys each.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Only the partner test sets this; it stays null otherwise, so the teardown removes nothing.
     */
    private JsonObject channel;

    @Before
    public void loggedIn() throws Exception {
        // Points the application's native library directory at a new, empty temporary directory
        // before any page is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestUsers.loggedIn("13800000473", "abc123");
    }

    @After
    public void closedAndLoggedOut() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Lets outstanding server work finish after the pages are destroyed and before the channel
        // row and the session are cleared.
        TestServer.settle();
        if (channel != null) {
            TestServer.state().table("webChannels").remove(channel);
        }
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void aLinkOpensOnItsAddressAndCloseLeaves() {
        String link = TestServer.get().url() + "/help/index.html";
        WebViewActivity web = open(WebViewActivity.class, link(WebViewActivity.class, link));

        assertEquals(link, webOf(web).getLastLoadedUrl());
        web.findViewById(R.id.fl_left).performClick();
        // On this screen close only finishes the page, while the advertisement page also starts
        // the main page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutAnAddressTheHomePageOpensOverHttps() {
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));

        // With no extra under the class name, the page loads this fixed home address.
        assertEquals("https://www.home.example", webOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPartnerLinkOpensTheAddressTheServerKeepsForItsChannel() {
        channel = new JsonObject();
        channel.addProperty("channelId", "8010");
        channel.addProperty("linkUrl", TestServer.get().url() + "/partner/8010.html");
        TestServer.state().table("webChannels").add(channel);

        // The count is read before opening, so waiting for one more answer waits for this page's
        // request and not an earlier one.
        int answered = TestServer.state().count("getWebChnlCfg");
        WebViewActivity web = open(WebViewActivity.class, link(WebViewActivity.class, "http://app.partner.example/loan"));
        TestServer.awaitAnswers("getWebChnlCfg", answered + 1);

        // The page loads the linkUrl of the row added above, not the partner address it was given.
        assertEquals(TestServer.get().url() + "/partner/8010.html",
                webOf(web).getLastLoadedUrl());
    }

    @Test
    public void theVipPageHandsTheChosenRateBackToTheCardCollection() {
        Intent vip = link(WebViewActivity.class, TestServer.get().url() + "/vip/index.html").putExtra("urlType", "1");
        WebViewActivity web = open(WebViewActivity.class, vip);

        ((WebViewActivity.JavaScriptinterface) webOf(web)
                .getJavascriptInterface("AndroidWebView")).e4d57d171b139c7("2");

        // Calling e4d57d171b139c7 with "2" on the interface registered as AndroidWebView sets
        // RESULT_OK, puts "2" under Contant.VIP_INDEX and finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("2", shadowOf(web).getResultIntent().getStringExtra(Contant.VIP_INDEX));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theFastPayCallOpensQuickCollection() {
        WebViewActivity web = open(WebViewActivity.class, link(WebViewActivity.class, TestServer.get().url() + "/ad/1.html"));

        ((WebViewActivity.JavaScriptinterface) webOf(web)
                .getJavascriptInterface("AndroidWebView")).callFastPay();

        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(QuickCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The script call alone starts QuickCollectionActivity with JS_JUMP_IN set to "1" and
        // finishes this page.
        assertEquals("1", next.getStringExtra("JS_JUMP_IN"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void anAdvertisementPageClosesToTheMainPage() {
        String link = TestServer.get().url() + "/ad/2.html";
        WebViewAdActivity ad = open(WebViewAdActivity.class, link(WebViewAdActivity.class, link));

        assertEquals(link, webOf(ad).getLastLoadedUrl());
        ad.findViewById(R.id.fl_left).performClick();
        assertEquals(MainPageActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    private static ShadowWebView webOf(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview));
    }

    /** the intent the app's screens send a web page: the address under the page's class name */
    private static Intent link(Class<? extends Activity> page, String url) {
        // The extra's key is the page's simple class name, such as "WebViewActivity" or
        // "WebViewAdActivity", and its value is the address.
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(page.getSimpleName(), url);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and first load
        // exist on return; the controller is kept for the teardown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }
}
