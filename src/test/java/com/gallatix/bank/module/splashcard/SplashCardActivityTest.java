/*
 * Checks the splash-card screen's guards. With no amount a toast refuses the order; with an amount
 * outside the limits the server returns, a dialog refuses it. In neither case is a quickReceiveSub
 * order sent. A second test opens the region picker twice and requires the same number of regions
 * both times. Each test logs in first and logs out afterwards.
 */
package com.gallatix.bank.module.splashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash card: an empty amount or one outside the server's limits is refused before any order is placed. */
@RunWith(RobolectricTestRunner.class)
public class SplashCardActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void refusesAnEmptyOrOutOfRangeAmount() {
        PayTestUser.login();
        JsonObject card = new JsonObject();
        card.addProperty("loginID", PayTestUser.MOBILE);
        card.addProperty("cardSeq", "C1");
        card.addProperty("cardNo", "6217000000000001");
        card.addProperty("orgNo", "105");
        card.addProperty("useType", "01");
        // The card is added to store.cards under the test user's mobile before the screen starts,
        // so the screen's quickReceiveInit finds a card to use.
        TestServer.state().table("store.cards").add(card);

        SplashCardActivity a = PayTestUser.startAndAwait(SplashCardActivity.class, new Intent(), "quickReceiveInit");
        // Orders are counted once the init answer has arrived. The last assertion compares against
        // this baseline rather than against zero.
        int orders = TestServer.state().count("quickReceiveSub");
        a.findViewById(R.id.bt_ensure_industry).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());

        // An amount of 5 is expected to fall outside the limits, so the dialog must speak of the
        // allowed range.
        PayTestUser.type(a, R.id.et_money, "5");
        a.findViewById(R.id.bt_ensure_industry).performClick();
        TestServer.settle();
        assertTrue(PayTestUser.dialogText(), PayTestUser.dialogText().contains("之间的金额"));
        assertEquals(orders, TestServer.state().count("quickReceiveSub"));
    }

    /** the number of regions the region picker lists */
    private static int regionsListed(SplashCardActivity a) {
        // Tapping the city field opens the picker, taken here as the latest dialog. It is
        // dismissed before the count is returned, so the next call opens a new picker.
        a.findViewById(R.id.tv_city).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.ListView regions = firstList(picker.getWindow().getDecorView());
        picker.dismiss();
        return regions.getAdapter().getCount();
    }

    /**
     * Depth-first search that checks a view before its children, in child order, and returns the
     * first ListView it meets. A view that is neither a ListView nor a ViewGroup ends its branch
     * at once, and null comes back when nothing is found.
     */
    private static android.widget.ListView firstList(android.view.View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = firstList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theRegionPickerListsEachRegionOnceWhenOpenedAgain() {
        PayTestUser.login();
        SplashCardActivity a = PayTestUser.startAndAwait(SplashCardActivity.class, new Intent(), "quickReceiveInit");
        int first = regionsListed(a);
        assertTrue(first > 0);
        // An equal count on the second opening shows the regions were not added to the list a
        // second time.
        assertEquals(first, regionsListed(a));
    }
}
