/*
 * Logs a pay test user in, adds two merchants in industries "3" and "4", opens the smart service
 * screen and turns the smart switch off. Committing with nothing picked shows a dialog and sends
 * no obtainMerchantSub. After a row is picked, the commit's answer leads to card collection with
 * merchant M8, and the login record shows wisdomSwitch "1".
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.PayFunctions;

/**
 * Job: the more tab's smart service. With the smart switch off the user must pick an industry; the
 * server's merchant of that industry is handed to card collection, and the switch is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentServiceActivityTest {

    @After
    public void loggedOut() {
        PayTestUser.logout();
        // String.matches needs the whole id to match, so only M7 and M8, the merchants this test
        // adds, are removed and other rows stay for later tests.
        TestServer.state().table(PayFunctions.MERCHANTS).removeIf(m -> m.get("merchantId").getAsString().matches("M[78]"));
    }

    @Test
    public void pickedIndustryGivesItsMerchantToCardCollection() throws InterruptedException {
        JsonObject user = PayTestUser.login();
        merchant("M7", "3");
        merchant("M8", "4");
        // Counted before setup so the wait below stops on this screen's own industry answer.
        int asked = TestServer.state().count("obtainMerchantIndustry");
        ActivityController<IntelligentServiceActivity> controller = Robolectric.buildActivity(IntelligentServiceActivity.class).setup();
        IntelligentServiceActivity a = controller.get();
        TestServer.awaitAnswers("obtainMerchantIndustry", asked + 1);
        ((ToggleButton) a.findViewById(R.id.switch_auth)).setChecked(false);

        // nothing picked: refused before asking the server
        int sent = TestServer.state().count("obtainMerchantSub");
        a.findViewById(R.id.bt_commit).performClick();
        TestServer.settle();
        assertEquals(sent, TestServer.state().count("obtainMerchantSub"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView industries = (RecyclerView) a.findViewById(R.id.rcv);
        // Without a measure and layout pass the list binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        industries.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        industries.layout(0, 0, 480, 2000);
        // The expected merchant M8 has industryId "4", so the test treats this row as that
        // industry.
        industries.findViewHolderForAdapterPosition(3).itemView.performClick();
        Thread.sleep(1000); // past the commit button's double-click guard
        a.findViewById(R.id.bt_commit).performClick();
        TestServer.awaitAnswers("obtainMerchantSub", sent + 1);

        Intent next;
        // The screen may start other activities first; the empty loop skips them until the
        // SplashCardActivity intent, and treats an intent without a component as no match.
        while ((next = shadowOf(a).getNextStartedActivity()) != null
                && !SplashCardActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
        }
        assertEquals("M8", next.getStringExtra("intelligent_merchantid"));
        // Reads the switch value kept in the record that login returned.
        assertEquals("1", user.get("wisdomSwitch").getAsString());
        controller.pause().stop().destroy();
    }

    private static void merchant(String id, String industryId) {
        JsonObject m = new JsonObject();
        m.addProperty("merchantId", id);
        m.addProperty("merchantName", "商户" + id);
        m.addProperty("industryId", industryId);
        TestServer.state().table(PayFunctions.MERCHANTS).add(m);
    }
}
