/*
 * Tests the store's money-collection screens and the VIP purchase path against the test server. In
 * each test an added settlement card lets quickReceiveInit succeed, keypad keys form an amount,
 * and the pay tap sends quickReceiveSub, whose row in store.orders is checked. One test answers
 * CloudFlashActivity's location request with only coarse location granted. The last test follows
 * the buy-VIP link from the splash-card screen through the server's VIP page and the web view's
 * script interface to BuyVipActivity. It requires the resulting order to stay unpaid and the user
 * not to become VIP.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Collecting money from the store (get money, cloud flash) and buying VIP from card collection's link: the orders they make. */
@RunWith(RobolectricTestRunner.class)
public class StoreCollectionTest {

    /**
     * Clicks each key view in the given order, so the keypad builds the amount digit by digit; for
     * example 1, 2, 0 enters 120.
     */
    private static void type(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    @Test
    public void getMoneyMakesAnOrderToTheSettlementCard() {
        StoreTestUser.login();
        StoreTestUser.card("701", "6225880137706868", "308", "01");
        StoreGetMoneyActivity activity = Robolectric.setupActivity(StoreGetMoneyActivity.class);
        TestServer.awaitAnswers("quickReceiveInit", 1);

        type(activity, R.id.iv_numb1, R.id.iv_numb2, R.id.iv_numb0);
        activity.findViewById(R.id.iv_go_pay).performClick();
        TestServer.awaitAnswers("quickReceiveSub", 1);

        List<JsonObject> orders = TestServer.state().table("store.orders");
        assertEquals(1, orders.size());
        // The keypad's 120 must reach the server as 12000, a hundredfold. The order must be tied
        // to card 701 and start as unpaid.
        assertEquals("12000", orders.get(0).get("transAmount").getAsString());
        assertEquals("701", orders.get(0).get("cardSeq").getAsString());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
    }

    @Test
    public void anAmountBelowTheLimitIsRefused() {
        StoreTestUser.login();
        StoreTestUser.card("711", "6225880137706868", "308", "01");
        StoreGetMoneyActivity activity = Robolectric.setupActivity(StoreGetMoneyActivity.class);
        TestServer.awaitAnswers("quickReceiveInit", 1);

        // A single 5 is expected to be below the minimum, so the pay tap must not send
        // quickReceiveSub.
        type(activity, R.id.iv_numb5);
        activity.findViewById(R.id.iv_go_pay).performClick();
        TestServer.settle();
        assertEquals(0, TestServer.state().count("quickReceiveSub"));
    }

    @Test
    public void cloudFlashMakesAnOrderToo() {
        StoreTestUser.login();
        StoreTestUser.card("721", "6225880137706868", "308", "01");
        CloudFlashActivity activity = Robolectric.setupActivity(CloudFlashActivity.class);
        TestServer.awaitAnswers("quickReceiveInit", 1);

        // Pressing 3 then 0 enters 30, which the server must record as 3000, the same hundredfold
        // as in the test above.
        type(activity, R.id.iv_numb3, R.id.iv_numb0);
        activity.findViewById(R.id.iv_go_pay).performClick();
        TestServer.awaitAnswers("quickReceiveSub", 1);
        assertEquals("3000", TestServer.state().table("store.orders").get(0).get("transAmount").getAsString());
    }

    @Test
    public void cloudFlashAsksForLocationOnceWhenOnlyTheApproximateOneIsAllowed() {
        StoreTestUser.login();
        // The GPS provider is enabled before the screen starts. The permission request read after
        // start is the one the screen makes under that setting.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CloudFlashActivity activity = Robolectric.setupActivity(CloudFlashActivity.class);
        TestServer.awaitAnswers("quickReceiveInit", 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();

        // the user allows the approximate location and refuses the precise one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Builds one answer per requested permission: granted for ACCESS_COARSE_LOCATION, denied
        // for any other. For example, a request for fine then coarse location gets denied then
        // granted.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.ACCESS_COARSE_LOCATION.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);

        // The last request must still be the same object, so the screen did not ask again after
        // this answer. It shows the tip asking to enable location instead.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertTrue(StoreTestUser.tipShows("请开启定位权限"));
    }

    @Test
    public void theVipLinkOfCardCollectionLeadsToAnUnpaidVipOrderAndGrantsNothing() throws Exception {
        JsonObject user = StoreTestUser.login();
        StoreTestUser.card("731", "6225880137706868", "308", "01");
        // where the location service has placed the phone
        AddressDetile here = new AddressDetile();
        here.setCity("深圳市");
        // The city is set on the app before the splash screen starts, so the screen reads it
        // during setup.
        BankApp.getApp().setAddressDetail(here);
        Intent cell = new Intent(RuntimeEnvironment.getApplication(), SplashCardActivity.class)
                .putExtra("fid", "5000").putExtra("fname", "刷卡收款");
        // The screen is built from an intent with fid 5000 and fname extras and then set up.
        SplashCardActivity splash = Robolectric.buildActivity(SplashCardActivity.class, cell).setup().get();
        TestServer.awaitAnswers("quickReceiveInit", 1);

        View link = splash.findViewById(R.id.tv_buy_vip);
        // The buy-VIP link must be visible for this user before it is tapped.
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        String url = page.getLastLoadedUrl();
        // The loaded URL must start with the test server's /vip path and the user's loginID,
        // followed by further parameters.
        assertTrue(url, url.startsWith(TestServer.get().url() + "/vip?loginID=" + StoreTestUser.MOBILE + "&"));

        // the page the server serves there hands a plan to the app's script interface on a tap
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Captures the single-quoted argument of the first call to the AndroidWebView interface
        // method found in the served page.
        Matcher call = Pattern.compile("AndroidWebView\\.b12e0ea9fac34b20ce45e04d78a11d7f\\('([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        ((WebViewActivity.JavaScriptinterface) page.getJavascriptInterface("AndroidWebView"))
                .b12e0ea9fac34b20ce45e04d78a11d7f(call.group(1));
        // Calling the interface method with that argument, as a tap on the page would, makes the
        // web screen start BuyVipActivity. The started intent is used to build it here.
        BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        // BuyVipActivity sends its own quickReceiveInit, so two answers are awaited in all,
        // counting the splash screen's.
        TestServer.awaitAnswers("quickReceiveInit", 2);

        activity.findViewById(R.id.bt_ensure_industry).performClick();
        TestServer.awaitAnswers("quickReceiveSub", 1);
        JsonObject order = TestServer.state().table("store.orders").get(0);
        assertEquals("V1", order.get("vipId").getAsString());
        assertEquals("9900", order.get("transAmount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The order carries VIP id V1 and amount 9900 and stays unpaid. The logged-in user object
        // gains no ifVIP field, so starting the order grants nothing.
        assertFalse(user.has("ifVIP"));
    }
}
