/*
 * Checks where the activity click listener sends the user from the main page's advert dialog and
 * from the popular-activities list. Each test starts with an uncertified logged-in user and the
 * server's activities table emptied. offer then puts exactly one activity in it: type "2" names a
 * native screen by number, and type "1" gives a web page address. The after-method destroys the
 * last opened controller, puts the table's saved rows back and clears the session. mainPage drains
 * the intents the page starts by itself, so next() later returns only what a click started.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.widget.dialog.AdverShowDialog;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes of the activities the server offers (ActiveClickListener): the main page's advert
 * and the popular-activities list open a native screen by number, or the activity's web page;
 * a screen that needs the real name asks the server first; an unknown number asks to update.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveRoutesTest {
    private static final String MOBILE = "13800000411";
    private List<JsonObject> activities;
    /**
     * Copy of the activities table's rows taken before clearing, put back after each test because
     * the table is shared.
     */
    private List<JsonObject> kept;
    /**
     * Last activity built; every test must set it, since the after-method tears it down without a
     * null check.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void uncertifiedUser() {
        TestUsers.loggedIn(MOBILE, "a12345");
        // Cert status is set to "0" after login, so screens needing the real name take the server
        // check path.
        BusinessFactory.getUserInstance().getUserInformation().setCertStatus("0");
        activities = TestServer.state().table("activities");
        kept = new ArrayList<JsonObject>(activities);
        activities.clear();
    }

    @After
    public void restore() {
        controller.pause().stop().destroy();
        activities.clear();
        activities.addAll(kept);
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void advertOpensItsScreenOrPage() {
        MainPageActivity page = mainPage();

        // Type "2" with number 1046 leads to the safety centre screen and dismisses the advert
        // dialog.
        AdverShowDialog advert = clickAdvert(page, "2", "1046");
        assertEquals(SafetyCentreActivity.class.getName(), next(page).getComponent().getClassName());
        assertFalse(advert.isShowing());
        // The click also reports the advert to the server; the test waits until its id shows in
        // the adverReceived table.
        TestServer.runUntil(() -> TestServer.state().table("adverReceived").toString().contains("AD1046"));

        // Type "1": the location is a page address, passed to the web page together with the
        // activity's title.
        clickAdvert(page, "1", TestServer.get().url() + "/active.html");
        Intent web = next(page);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/active.html", web.getStringExtra("url"));
        assertEquals("刷卡送好礼", web.getStringExtra("title"));
    }

    @Test
    public void advertNeedingTheRealNameAsksTheServerThenOffersTheAttestation() {
        MainPageActivity page = mainPage();
        // Count taken before the click so the wait is for the audit-result request this click
        // sends.
        int asked = TestServer.state().count("getAuditResult");
        clickAdvert(page, "2", "1038");
        TestServer.awaitAnswers("getAuditResult", asked + 1);

        DiaLogShow ask = (DiaLogShow) ShadowDialog.getLatestDialog();
        assertEquals("请先完成实名认证。", ask.getMessage());
        // The dialog's cancel view is the one that leads on to the attestation screen.
        ask.getCancel().performClick();
        assertEquals(StoreRealNameAttestatonNewActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void advertWithAnUnknownNumberAsksToUpdate() {
        MainPageActivity page = mainPage();
        // 9999 names no known screen, so an update prompt shows instead of a new screen.
        clickAdvert(page, "2", "9999");
        assertEquals("请更新至最新版本", ((DiaLogShow) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void popularActivityRowOpensItsPage() {
        offer("1", TestServer.get().url() + "/active.html");
        int n = TestServer.state().count("getActiveInfoHistory");
        controller = Robolectric.buildActivity(PopularActiveActivity.class).setup();
        TestServer.awaitAnswers("getActiveInfoHistory", n + 1);
        ListView list = (ListView) controller.get().findViewById(R.id.lv_module_popular_active);

        // The row's image is clicked, and the same web route applies as from the advert.
        list.getAdapter().getView(0, null, list).findViewById(R.id.active_img).performClick();
        Intent web = next(controller.get());
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/active.html", web.getStringExtra("url"));
    }

    private MainPageActivity mainPage() {
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        controller = main;
        TestServer.settle();
        // Each next() call takes one started intent off the shadow, so the loop drains all of them
        // and later checks see only intents that clicks started.
        while (next(main.get()) != null) {
            // what the page started on its own (the permission request)
        }
        return main.get();
    }

    /** the server offers one activity to the user */
    private void offer(String type, String location) {
        JsonObject a = new JsonObject();
        // Member code of the logged-in user, turned into a string by concatenation.
        a.addProperty("memberCode", BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        // The advertisement id is "AD" followed by the location, for example AD1046 for screen
        // 1046, or AD plus the URL for a page.
        a.addProperty("advertisementId", "AD" + location);
        a.addProperty("activeType", type);
        a.addProperty("activeLocation", location);
        a.addProperty("activeTitle", "刷卡送好礼");
        a.addProperty("startDate", "2026-12-01");
        a.addProperty("activeImage", TestServer.get().url() + "/active.png");
        // Cleared again so each offer leaves exactly one activity, even when a test offers twice.
        activities.clear();
        activities.add(a);
    }

    /** the main page shows the activity as its advert; the user taps the picture */
    private AdverShowDialog clickAdvert(MainPageActivity page, String type, String location) {
        offer(type, location);
        int n = TestServer.state().count("getActiveInfo");
        // The advert dialog is opened directly, and the count taken just before makes the wait
        // target this getActiveInfo answer.
        page.showAdverDialog();
        TestServer.awaitAnswers("getActiveInfo", n + 1);
        AdverShowDialog advert = (AdverShowDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) advert.findViewById(R.id.vp_image_show)).getChildAt(0).performClick();
        // Settled after the tap so callers can check the started intents and dialogs right away.
        TestServer.settle();
        return advert;
    }

    private static Intent next(Activity a) {
        // Takes the next started intent off the shadow, or null when none is left, and each call
        // consumes one.
        return shadowOf(a).getNextStartedActivity();
    }
}
