/*
 * Checks the main page after login: the home tab opens first, the bottom buttons switch the
 * visible fragment, the more tab's links start the contact and chat screens, and repeated notice
 * refreshes do not duplicate notices. Setup logs a user in by hand with a server session. open()
 * builds the page and waits for its refreshLoginInfo answer, and each test drives clicks on that
 * page. The single controller field is where teardown finds the page to close.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.pelnoren.chat.activity.ChatbotChatActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MainConfig;

/** After login the main page opens on the home tab; the bottom tabs switch the body. */
@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        // The server is put into its just-launched state before this test's user is added.
        TestServer.asLaunched();
        JsonObject u = TestServer.state().addUser("13800000012", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000012");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        // A unique session id mapped to the mobile number marks later requests as this user's.
        String session = "S" + TestServer.state().nextId();
        TestServer.state().sessions.put(session, "13800000012");
        SessionManager.getInstance().setSession(session);
    }

    /**
     * Set by open(). Teardown closes whatever it holds, so every test here must call open() first.
     */
    private org.robolectric.android.controller.ActivityController<MainPageActivity> controller;

    @After
    public void loggedOut() {
        // The page is destroyed before the session is cleared.
        controller.pause().stop().destroy();
        SessionManager.getInstance().setSession(null);
    }

    /** the main page once it has its login information from the server */
    private MainPageActivity open() {
        // The answer count is read before the page is built, so the wait below is satisfied only
        // by this page's own refresh.
        int answered = TestServer.state().count("refreshLoginInfo");
        controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        TestServer.awaitAnswers("refreshLoginInfo", answered + 1);
        return controller.get();
    }

    @Test
    public void tabsSwitchBetweenHomeLifeAndMore() {
        MainPageActivity page = open();
        // Fragments are looked up by their simple class name as tag. shown() requires the fragment
        // to be added and not hidden.
        assertTrue(shown(page, MainFristFragment.class));

        page.findViewById(R.id.mainpage_bottom_btn2).performClick();
        // Lets the work started by the tab click finish before the visible fragment is checked.
        TestServer.settle();
        assertTrue(shown(page, MainLifeFragment.class));

        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        TestServer.settle();
        assertTrue(shown(page, MainMoreFragment.class));
    }

    @Test
    public void contactUsShowsTheServiceLineTheServerGave() {
        MainPageActivity page = open();
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        TestServer.settle();

        page.findViewById(R.id.module_page_more_contact_ours).performClick();
        // Robolectric records the intent instead of starting the screen, so the test builds the
        // contact screen from that intent itself.
        Intent next = shadowOf(page).getNextStartedActivity();
        ContactOursActivity contact = Robolectric.buildActivity(ContactOursActivity.class, next).setup().get();

        assertEquals(MainConfig.get().customerPhone,
                ((TextView) contact.findViewById(R.id.iv_more_contact_ours_service_tel)).getText().toString());
    }

    @Test
    public void customerServiceOpensTheChatAsTheLoggedInUser() {
        MainPageActivity page = open();
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        TestServer.settle();

        page.findViewById(R.id.module_page_more_customer_service).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();

        // The chat intent carries the logged-in mobile number as its customer code extra.
        assertEquals(ChatbotChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000012", next.getStringExtra(ChatbotChatActivity.EXTRA_CUSTOMER_CODE));
    }

    @Test
    public void pullingTheHomePageTwiceShowsEachNoticeOnceWithItsContent() {
        // Both notices are added to the server's shared notices table and removed again in
        // finally, even when an assertion fails.
        JsonObject rates = notice("N31", "费率调整", "下月起刷卡费率调整为0.6%。");
        JsonObject upgrade = notice("N32", "系统升级", "周日凌晨系统升级，暂停服务两小时。");
        try {
            MainPageActivity page = open();
            MainFristFragment home = (MainFristFragment) page.getFragmentManager()
                    .findFragmentByTag(MainFristFragment.class.getSimpleName());
            // Two refreshes are done on purpose. The check below proves the second one replaces
            // the notices instead of adding them again.
            for (int pulls = 0; pulls < 2; pulls++) {
                TestServer.settle();
                // The count is read after settling and before each request, so each wait matches
                // exactly one answer.
                int answered = TestServer.state().count("getNoticeList");
                home.getNoticeList(); // what the pull-to-refresh does
                TestServer.awaitAnswers("getNoticeList", answered + 1);
            }

            ViewFlipper flipper = (ViewFlipper) home.getView().findViewById(R.id.flipper);
            // One flipper child per server row means no notice appears twice after two refreshes.
            assertEquals(TestServer.state().table("notices").size(), flipper.getChildCount());
            // The row's index in the server table is used as the child's position, which assumes
            // the flipper keeps the server's order.
            int at = TestServer.state().table("notices").indexOf(upgrade);
            assertEquals("周日凌晨系统升级，暂停服务两小时。",
                    ((TextView) flipper.getChildAt(at).findViewById(R.id.tv_content)).getText().toString());
        } finally {
            TestServer.state().table("notices").remove(rates);
            TestServer.state().table("notices").remove(upgrade);
        }
    }

    private static JsonObject notice(String id, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", id);
        n.addProperty("title", title);
        n.addProperty("time", "2026-12-01 10:00");
        n.addProperty("content", content);
        TestServer.state().table("notices").add(n);
        return n;
    }

    /**
     * True only when the fragment tagged with the class's simple name exists, is added and is not
     * hidden. A fragment that was created but then hidden by a tab switch gives false.
     */
    private static boolean shown(MainPageActivity page, Class<? extends Fragment> type) {
        Fragment f = page.getFragmentManager().findFragmentByTag(type.getSimpleName());
        return f != null && f.isAdded() && !f.isHidden();
    }
}
