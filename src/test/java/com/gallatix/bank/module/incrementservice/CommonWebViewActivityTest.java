/*
 * Opens the common web page two ways and checks the URL it loads: from a row of the
 * popular-activities list, and from a web-mode menu item handed to the grid menu click listener.
 * Every activity is built through open, which records its controller. The after-method pauses,
 * stops and destroys each recorded controller, settles the server and removes the row a test added
 * to the shared activities table. It then clears the session. Before each test the application's
 * native library directory is pointed at a new temporary folder and the user is logged in.
 */
package com.gallatix.bank.module.incrementservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.mainpage.GridMenuNewClickListener;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** In-app web pages: an activity of the popular list and a web menu open the common web page on their address. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Controllers of every activity opened in a test, torn down in order by the after-method.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private JsonObject user;
    /**
     * Row the first test adds to the server's activities table; it stays null in the other test,
     * so the after-method removes only what was added.
     */
    private JsonObject active;

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        user = TestUsers.loggedIn("13800000471", "abc123");
    }

    @After
    public void closedAndLoggedOut() {
        for (ActivityController<?> c : opened) {
            // Each goes through pause, stop and destroy in that order, the lifecycle order from
            // the resumed state setup leaves it in.
            c.pause().stop().destroy();
        }
        TestServer.settle();
        if (active != null) {
            TestServer.state().table("activities").remove(active);
        }
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void aPopularActivityOpensItsPageUnderItsTitleAndBackLeavesIt() {
        String page = TestServer.get().url() + "/activity/7.html";
        active = new JsonObject();
        active.addProperty("memberCode", user.get("memberCode").getAsString());
        active.addProperty("activeTitle", "新春红包");
        active.addProperty("activeType", "1");
        active.addProperty("activeLocation", page);
        active.addProperty("activeImage", TestServer.get().url() + "/activity/7.png");
        TestServer.state().table("activities").add(active);

        // The answer count is read first so the wait is for this screen's own request: with n
        // answers before, it waits for n + 1.
        int answered = TestServer.state().count("getActiveInfoHistory");
        PopularActiveActivity list = open(PopularActiveActivity.class, null);
        TestServer.awaitAnswers("getActiveInfoHistory", answered + 1);
        ListView rows = (ListView) list.findViewById(R.id.lv_module_popular_active);
        // The right button of a freshly built view of row 0 is clicked, the row for the activity
        // this test added.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.active_btn_right).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity web = open(CommonWebViewActivity.class, next);
        // The web page loads the activity's location and shows its title in the centre title view.
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("新春红包", ((TextView) web.findViewById(R.id.tv_center_one)).getText().toString());

        // back walks the page's own history first, then closes the page
        shadowOf(web.webView).pushEntryToHistory(page);
        shadowOf(web.webView).pushEntryToHistory(page + "#rules");
        web.findViewById(R.id.fl_left).performClick();
        // With entries page and page#rules pushed, the first click calls goBack once and the
        // activity stays open; the second click then finishes it.
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.fl_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aWebMenuAddsTheUsersLoginIdToItsAddress() {
        FunctionList menu = new FunctionList();
        menu.setFid("5400");
        // Open mode "2" with a webview URL is the case expected to start the common web page.
        menu.setOpenMode("2");
        menu.setDisplayName("我的额度");
        menu.setWebviewUrl(TestServer.get().url() + "/quota/index.html");
        // A plain Activity hosts the listener, so the intent it starts can be read off the host's
        // shadow.
        Activity home = open(Activity.class, null);

        // Position 0 picks the single menu item; null views are passed, and this path reads only
        // the position.
        new GridMenuNewClickListener(home, null, Collections.singletonList(menu)).onItemClick(null, null, 0, 0);

        CommonWebViewActivity web = open(CommonWebViewActivity.class, shadowOf(home).getNextStartedActivity());
        // The logged-in user's login ID is appended as a loginID query parameter; the address has
        // no query of its own, so it starts with a question mark.
        assertEquals(TestServer.get().url() + "/quota/index.html?loginID=13800000471",
                shadowOf(web.webView).getLastLoadedUrl());
    }

    /**
     * setup takes the activity through create, start and resume; its controller is recorded for
     * teardown, and a null intent leaves Robolectric to build a default one.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }
}
