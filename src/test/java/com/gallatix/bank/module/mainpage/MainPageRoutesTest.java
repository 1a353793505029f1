/*
 * Checks where home and life grid cells, banners and adverts lead after a real login. Native
 * routes lead to activities, web routes to web-view screens with the URL the server names,
 * device-checked cells need a reader, and without a user a cell leads to login. Setup replaces the
 * shared start menus and adds function settings for 1045 (a web page) and 1048 (a device check).
 * Teardown restores the shared state and removes any card and reader rows. login() registers the
 * user, optionally edits the stored user, logs in through the real screen, opens the main page and
 * clears the activities it started on its own. click(), at() and touch() then drive the grids.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.SafetyCentreActivityTest;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.profit.ProfitBackActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchOneActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.module.weizhang.WeiZhangAddCarActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.tools.LifeBannerListTools;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.FormLineView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.MoneyFunctions;
import standin.server.PayFunctions;
import standin.server.StartConfig;

/**
 * The routes of the home and life grids after login (GridMenuNewClickListener): a cell opens the
 * screen its fid routes to, natively or as the web page the server names, after the checks the
 * function asks for (a bound reader, real name, cards), or the login when nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageRoutesTest {
    /**
     * The start menus in place before the test, restored in teardown and reused by the
     * life-section test.
     */
    private String[][] menus;
    /**
     * The main page that login() opened. Null if the test never logged in, which is why teardown
     * checks it.
     */
    private ActivityController<MainPageActivity> controller;
    /**
     * Card and reader rows are fields so teardown can remove exactly the rows
     * attestedWithCardAndReader added. For tests that add none, removing them does nothing.
     */
    private final JsonObject card = new JsonObject();
    private final JsonObject reader = new JsonObject();

    @Before
    public void menusWithRoutes() {
        menus = StartConfig.get().menus;
        // Each row starts with an id, a flag and a title, followed by pairs of fid and name. The
        // first row feeds the home grid, the second the life tab.
        StartConfig.get().menus = new String[][]{
                {"01", "1", "我的", "1002", "我的店铺", "1046", "安全中心", "5100", "我的资产", "1062", "热门活动",
                        "1047", "消息中心", "1045", "我的储蓄卡", "1048", "账单", "1038", "快捷收款", "5000", "刷卡收款",
                        "1015", "话费充值"},
                {"02", "1", "生活", "1049", "合作伙伴"},
        };
        JsonObject web = new JsonObject();
        // openMode "2" with a webviewUrl makes 1045 a web cell, which
        // webCellWithoutAFidOpensItsPage checks.
        web.addProperty("openMode", "2");
        web.addProperty("webviewUrl", TestServer.get().url() + "/cards.html");
        StartConfig.get().functions.put("1045", web);
        JsonObject deviceCheck = new JsonObject();
        // isDeviceCheck 1 makes 1048 require a bound reader before it opens.
        deviceCheck.addProperty("isDeviceCheck", 1);
        StartConfig.get().functions.put("1048", deviceCheck);
    }

    @After
    public void restore() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StartConfig.get().menus = menus;
        // Functions, life banners and the cached life banner list are all static state, so all
        // three are reset here. Otherwise the banners of one test would show in the next.
        StartConfig.get().functions.clear();
        StartConfig.get().lifeBanners = new com.google.gson.JsonArray();
        LifeBannerListTools.mLifeBanner = null;
        TestServer.state().table("store.cards").remove(card);
        TestServer.state().table(PayFunctions.DEVICES).remove(reader);
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void nativeCellsOpenTheScreensTheyRouteTo() {
        // Passing null as the second argument logs in a user whose stored record is left as
        // registered, with no attestation, card or reader.
        MainPageActivity page = login("13800000401", null);
        // Each call clicks one home cell and returns the class name of the activity it started.
        assertEquals(SafetyCentreActivity.class.getName(), click(page, "1046"));
        assertEquals(WalletBillActivity.class.getName(), click(page, "5100"));
        assertEquals(PopularActiveActivity.class.getName(), click(page, "1062"));
        assertEquals(UserMessageCenterActivity.class.getName(), click(page, "1047"));
    }

    @Test
    public void rechargeCellOpensTheRechargeAndItsHistory() {
        MainPageActivity page = login("13800000408", null);
        home(page).performItemClick(null, at(home(page), "1015"), 0);
        // startAndAwait starts the activity from the page's started intent and waits for the named
        // server request, here appreciationInit.
        PhoneRechargeActivity recharge = TestUsers.startAndAwait(PhoneRechargeActivity.class,
                TestUsers.nextStarted(page), "appreciationInit");
        assertEquals("话费充值", ((TextView) recharge.findViewById(R.id.tv_center_one)).getText().toString());
        recharge.findViewById(R.id.fl_right).performClick();
        // The right-hand title button leads to the recharge history, which asks the server with
        // queryAppreciation.
        IncrementBillHisteryActivity history = TestUsers.startAndAwait(IncrementBillHisteryActivity.class,
                TestUsers.nextStarted(recharge), "queryAppreciation");
        assertEquals("话费充值查询", ((TextView) history.findViewById(R.id.tv_center_one)).getText().toString());
    }

    @Test
    public void webCellOpensThePageTheServerNames() {
        MainPageActivity page = login("13800000402", null);
        home(page).performItemClick(null, at(home(page), "1045"), 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/cards.html", next.getStringExtra("url"));
        // The title extra is the cell's name from the menu row, so a configured web page opens
        // with the menu's wording.
        assertEquals("我的储蓄卡", next.getStringExtra("title"));
    }

    @Test
    public void webCellWithoutAFidOpensItsPage() {
        // The last cell of this menu has an empty fid, and its function setting is stored under
        // that same key below.
        StartConfig.get().menus = new String[][]{{"01", "1", "我的", "1002", "我的店铺", "1046", "安全中心", "", "活动页"}};
        JsonObject web = new JsonObject();
        web.addProperty("openMode", "2");
        web.addProperty("webviewUrl", TestServer.get().url() + "/event.html");
        StartConfig.get().functions.put("", web);
        MainPageActivity page = login("13800000412", null);
        home(page).performItemClick(null, at(home(page), ""), 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/event.html", next.getStringExtra("url"));
    }

    @Test
    public void deviceCheckedCellWithoutAReaderAsksToBindOne() {
        MainPageActivity page = login("13800000403", null);
        // With no reader row for this user the cell starts nothing and shows the bind dialog
        // instead.
        assertNull(click(page, "1048"));
        assertTrue(((DiaLogShow) ShadowDialog.getLatestDialog()).getMessage().startsWith("您还未有绑定的设备"));
    }

    @Test
    public void realNameCellAsksTheServerAndOffersTheAttestation() {
        MainPageActivity page = login("13800000404", null);
        // The count is read before the click, so the wait matches the audit request that this
        // click sends.
        int asked = TestServer.state().count("getAuditResult");
        home(page).performItemClick(null, at(home(page), "1038"), 0);
        TestServer.awaitAnswers("getAuditResult", asked + 1);

        // The real-name dialog's certificate button leads to the attestation screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_go_certificate).performClick();
        assertEquals(StoreRealNameAttestatonNewActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardCellOpensAfterCardAttestationAndReaderAreKept() {
        // The user is attested, with a card and a reader stored, so the swipe cell passes its
        // checks.
        MainPageActivity page = login("13800000405", this::attestedWithCardAndReader);
        Intent next = swipeCard(page);
        assertEquals(SplashCardActivity.class.getName(), next.getComponent().getClassName());
        // The started screen carries the cell's fid as its "fid" extra.
        assertEquals("5000", next.getStringExtra("fid"));
    }

    @Test
    public void touchesOnLabelsReachTheirControls() {
        MainPageActivity page = login("13800000409", this::attestedWithCardAndReader);
        // A provider row for this login lets the swipe screen load its provider data.
        TestServer.state().table(MoneyFunctions.PROVIDERS).add(MoneyFunctions.row("loginID", "13800000409",
                "providerCode", "P1", "providerName", "甲服务商"));
        SplashCardActivity splash = TestUsers.startAndAwait(SplashCardActivity.class, swipeCard(page), "quickReceiveInit");
        TextView buyVip = (TextView) splash.findViewById(R.id.tv_buy_vip);
        assertEquals("开通VIP", buyVip.getText().toString());
        // isShown together with a positive width means the label was laid out and can be reached
        // by a touch.
        assertTrue(buyVip.isShown() && buyVip.getWidth() > 0);

        touch(page, page.findViewById(R.id.mainpage_bottom_btn4));
        View more = BankApp.getApp().getItemFrag(MainMoreFragment.class.getSimpleName()).getView();
        // The touch goes to the text label inside the safety line. The test expects the touch on
        // the label to open the safety centre.
        touch(page, more.findViewById(R.id.module_page_more_safety).findViewById(R.id.sys_form_line_item_text1));
        Intent next = shadowOf(page).getNextStartedActivity();
        // A null intent becomes a null class name, so a missed touch fails the assertion instead
        // of throwing.
        assertEquals(SafetyCentreActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        SafetyCentreActivity safety = Robolectric.buildActivity(SafetyCentreActivity.class, next).setup().get();
        // Touching the back arrow should finish the safety centre.
        touch(safety, safety.findViewById(R.id.iv_left));
        assertTrue(safety.isFinishing());

        touch(page, page.findViewById(R.id.mainpage_bottom_btn2));
        ListView areas = (ListView) BankApp.getApp().getItemFrag(MainLifeFragment.class.getSimpleName()).getView()
                .findViewById(R.id.lv_ddf);
        GridView grid = (GridView) areas.getChildAt(0).findViewById(R.id.gv_funtion);
        grid.performItemClick(null, at(grid, "1049"), 0);
        ProfitApplyPageActivity apply = TestUsers.startAndAwait(ProfitApplyPageActivity.class,
                shadowOf(page).getNextStartedActivity(), "isProvider");
        int inits = TestServer.state().count("providerInit");
        // Touches the first child of the profit-apply button, which sends providerInit. The screen
        // then asks for the login password before going on.
        touch(apply, ((ViewGroup) apply.findViewById(R.id.btn_wallet_profitapply)).getChildAt(0));
        TestServer.awaitAnswers("providerInit", inits + 1);
        VerifyLoginPassActivity verify = Robolectric.buildActivity(VerifyLoginPassActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        // SafetyCentreActivityTest.verify enters the password on the verify screen. That screen
        // then starts the profit-back screen.
        SafetyCentreActivityTest.verify(verify, "a12345");
        ProfitBackActivity back = Robolectric.buildActivity(ProfitBackActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        touch(back, back.findViewById(R.id.tv_profitback_title_1));
        assertEquals(ProfitDetailSearchOneActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lifeCellsPastTheSecondOfASectionTakeATouch() {
        // Puts back the menus saved in setup, so the life tab shows its usual sections, including
        // cells past the second of a section.
        StartConfig.get().menus = menus;
        MainPageActivity page = login("13800000410", this::attestedWithCardAndReader);
        touch(page, page.findViewById(R.id.mainpage_bottom_btn2));
        // 1048 is device-checked in setup. The attested user has a reader, so the cell opens its
        // screen.
        touch(page, lifeCell("1048"));
        assertEquals(QuickCollectionRecodeActivity_modulefour.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        touch(page, lifeCell("1070"));
        assertEquals(WeiZhangAddCarActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** the life tab's cell of fid, its list scrolled by the user until the cell shows whole in it */
    private static View lifeCell(String fid) {
        // Returns the on-screen cell of fid once it lies wholly inside the list, scrolling by half
        // the list's height up to 10 times and failing if it never appears. For example, with the
        // list at y=200 and 800 high, a 100-high cell at y=950 ends at 1050, past 1000, so the
        // list scrolls by 400 and looks again.
        ListView areas = (ListView) BankApp.getApp().getItemFrag(MainLifeFragment.class.getSimpleName()).getView()
                .findViewById(R.id.lv_ddf);
        int[] list = new int[2];
        int[] cell = new int[2];
        for (int scrolls = 0; scrolls < 10; scrolls++) {
            areas.getLocationInWindow(list);
            for (int r = 0; r < areas.getChildCount(); r++) {
                GridView grid = (GridView) areas.getChildAt(r).findViewById(R.id.gv_funtion);
                for (int c = 0; c < grid.getChildCount(); c++) {
                    View v = grid.getChildAt(c);
                    v.getLocationInWindow(cell);
                    // Grid children are only the visible cells, so child c holds adapter item
                    // firstVisiblePosition + c.
                    if (fid.equals(((FunctionList) grid.getItemAtPosition(grid.getFirstVisiblePosition() + c)).getFid())
                            && cell[1] >= list[1] && cell[1] + v.getHeight() <= list[1] + areas.getHeight()) {
                        return v;
                    }
                }
            }
            areas.scrollListBy(areas.getHeight() / 2);
            // Lets the scroll finish and the rows be laid out again before the next search.
            TestServer.settle();
        }
        throw new AssertionError("the life tab shows no cell " + fid);
    }

    /** what the server keeps of a user whose real name and card are attested, with his card and reader */
    private void attestedWithCardAndReader(JsonObject u) {
        // Sets on the stored user the audit result and super-certification values that the
        // real-name and card checks read, then adds a card row and a reader row for the same
        // login.
        String mobile = u.get("loginID").getAsString();
        u.addProperty("auditResult", "0000");
        u.addProperty("superCertStatus", "1");
        card.addProperty("loginID", mobile);
        card.addProperty("cardType", "01");
        TestServer.state().table("store.cards").add(card);
        reader.addProperty("loginID", mobile);
        // The reader's psam code is derived from the mobile number, so each user gets a different
        // one.
        reader.addProperty("psamCode", "P" + mobile);
        TestServer.state().table(PayFunctions.DEVICES).add(reader);
    }

    /** taps the home cell 5000 (刷卡收款); the screen it started */
    private static Intent swipeCard(MainPageActivity page) {
        // Taps cell 5000, waits for the OCR-state request it sends, and returns the intent of the
        // screen it started.
        int asked = TestServer.state().count("getUserOcrState");
        home(page).performItemClick(null, at(home(page), "5000"), 0);
        TestServer.awaitAnswers("getUserOcrState", asked + 1);
        return shadowOf(page).getNextStartedActivity();
    }

    /** a finger put down and lifted at the middle of v, on the window of a, as a user taps */
    static void touch(android.app.Activity a, View v) {
        // Touches the centre of v in window coordinates through the activity's decor view, so
        // normal hit-testing picks the view that gets it. For example, a 200x80 view at (100, 300)
        // is touched at (200, 340). The finger is lifted 50 ms after it is put down.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets any click handling and the requests it starts finish before the caller checks the
        // result.
        TestServer.settle();
    }

    @Test
    public void withNobodyLoggedInACellOpensTheLogin() {
        MainPageActivity page = login("13800000406", null);
        // Replacing the user information with an empty login body makes the app treat the user as
        // logged out, while the page stays open.
        BusinessFactory.getUserInstance().setUserInformation(new InPacketloginBody());
        assertEquals(UserLoginActivity.class.getName(), click(page, "1046"));
        // Opening the login also finishes the main page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void lifeTabGridAndBannerOpenTheirScreens() {
        JsonObject banner = new JsonObject();
        banner.addProperty("imageUrl", TestServer.get().url() + "/life.png");
        banner.addProperty("contentUrl", TestServer.get().url() + "/life.html");
        banner.addProperty("openMode", "2");
        // openMode "2" is the mode used by the web banners in these tests. The banner is added
        // before login, so the life tab builds it.
        StartConfig.get().lifeBanners.add(banner);
        MainPageActivity page = login("13800000407", null);
        page.findViewById(R.id.mainpage_bottom_btn2).performClick();
        TestServer.settle();
        View life = BankApp.getApp().getItemFrag(MainLifeFragment.class.getSimpleName()).getView();

        ListView areas = (ListView) life.findViewById(R.id.lv_ddf);
        // The adapter builds a fresh row for position 0 instead of using an on-screen child, so
        // this works without laying out or scrolling the list.
        GridView grid = (GridView) areas.getAdapter().getView(0, null, areas).findViewById(R.id.gv_funtion);
        grid.performItemClick(null, at(grid, "1049"), 0);
        assertEquals(ProfitApplyPageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The banner view's first child holds the banner pages. Clicking the first page opens its
        // content URL.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) life.findViewById(R.id.page_me_advantview)).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the URL under an extra keyed by its own simple class name.
        assertEquals(TestServer.get().url() + "/life.html", web.getStringExtra(WebViewActivity.class.getSimpleName()));
    }

    @Test
    public void aLifeBannerOpensByItsOwnOpenModeAfterABannerWithoutPicture() {
        // A banner with an empty image URL and openMode "1" comes first. The test expects the page
        // shown first to be the pictured banner, opening with its own openMode "2".
        JsonObject noPicture = new JsonObject();
        noPicture.addProperty("imageUrl", "");
        noPicture.addProperty("contentUrl", TestServer.get().url() + "/old.html");
        noPicture.addProperty("openMode", "1");
        StartConfig.get().lifeBanners.add(noPicture);
        JsonObject banner = new JsonObject();
        banner.addProperty("imageUrl", TestServer.get().url() + "/life.png");
        banner.addProperty("contentUrl", TestServer.get().url() + "/life.html");
        banner.addProperty("openMode", "2");
        StartConfig.get().lifeBanners.add(banner);
        MainPageActivity page = login("13800000413", null);
        page.findViewById(R.id.mainpage_bottom_btn2).performClick();
        TestServer.settle();
        View life = BankApp.getApp().getItemFrag(MainLifeFragment.class.getSimpleName()).getView();

        ((ViewGroup) ((ViewGroup) life.findViewById(R.id.page_me_advantview)).getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web == null ? null : web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/life.html", web.getStringExtra(WebViewActivity.class.getSimpleName()));
    }

    @Test
    public void withTenLifeBannersTheFirstShowsFirst() {
        for (int i = 0; i < 10; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("imageUrl", TestServer.get().url() + "/life" + i + ".png");
            banner.addProperty("contentUrl", TestServer.get().url() + "/life" + i + ".html");
            banner.addProperty("openMode", "2");
            StartConfig.get().lifeBanners.add(banner);
        }
        MainPageActivity page = login("13800000414", null);
        page.findViewById(R.id.mainpage_bottom_btn2).performClick();
        TestServer.settle();
        View life = BankApp.getApp().getItemFrag(MainLifeFragment.class.getSimpleName()).getView();

        ((ViewGroup) ((ViewGroup) life.findViewById(R.id.page_me_advantview)).getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        // With ten banners, the first page shown still opens the first banner's page.
        assertEquals(TestServer.get().url() + "/life0.html", web.getStringExtra(WebViewActivity.class.getSimpleName()));
    }

    @Test
    public void aHomeAdvertOpensItsPage() {
        MainPageActivity page = login("13800000415", null);
        adverList advert = new adverList();
        advert.setImageUrl(TestServer.get().url() + "/home0.png");
        advert.setContentUrl(TestServer.get().url() + "/home0.html");
        // The advert is set after login, directly in the static advert list under the AdverDDF id.
        AdverList.setList(AdverType.AdverDDF.getId(), java.util.Collections.singletonList(advert));
        MainFristFragment home = (MainFristFragment) BankApp.getApp().getItemFrag(MainFristFragment.class.getSimpleName());
        // Calling onHiddenChanged(false) makes the home fragment act as if it had just been shown,
        // so it builds the new advert.
        home.onHiddenChanged(false);
        TestServer.settle();

        ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.page_me_advantview)).getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(TestServer.get().url() + "/home0.html", web.getStringExtra(WebViewActivity.class.getSimpleName()));
    }

    /** registers the user (with what the server keeps of him), logs in and opens the main page */
    private MainPageActivity login(String mobile, java.util.function.Consumer<JsonObject> kept) {
        // The optional kept callback edits the stored user before the login request, so the server
        // already returns those values at login.
        JsonObject u = TestUsers.registered(mobile, "a12345");
        if (kept != null) {
            kept.accept(u);
        }
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
        ((FormLineView) login.findViewById(R.id.et_module_user_password)).getEditTextView().setText("a12345");
        int inits = TestServer.state().count("appInit");
        login.findViewById(R.id.bt_module_user_login).performClick();
        TestServer.awaitAnswers("appInit", inits + 1);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The device-list count is read before the page is built. The page's first device-list
        // answer marks it as ready.
        int devices = TestServer.state().count("getDeviceList");
        controller = Robolectric.buildActivity(MainPageActivity.class, next).setup();
        TestServer.awaitAnswers("getDeviceList", devices + 1);
        // Takes every intent the page started on its own, until none is left, so a later
        // getNextStartedActivity sees only what the test caused.
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            // what the page started on its own (the permission request)
        }
        return controller.get();
    }

    /**
     * The home fragment's grid. The fragment is found by its simple class name, as the app
     * registers it.
     */
    private static GridView home(MainPageActivity page) {
        return (GridView) BankApp.getApp().getItemFrag(MainFristFragment.class.getSimpleName()).getView()
                .findViewById(R.id.page_me_gridview_top);
    }

    /** clicks the home cell of fid; the class of the screen it started, or null */
    private static String click(MainPageActivity page, String fid) {
        // Clicks the cell of fid by its adapter position. The started intent, if any, is read
        // right after.
        home(page).performItemClick(null, at(home(page), fid), 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the adapter position of fid. If fid is missing it fails, listing the fids present,
     * for example "no cell 9999 in 1046,5100,".
     */
    private static int at(GridView grid, String fid) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (fid.equals(((FunctionList) grid.getAdapter().getItem(i)).getFid())) {
                return i;
            }
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) b.append(((FunctionList) grid.getAdapter().getItem(i)).getFid()).append(',');
        throw new AssertionError("no cell " + fid + " in " + b);
    }
}
