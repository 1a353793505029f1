/*
 * Checks that the merchants-settled-in screen, opened after login, fills its industry list and its
 * merchant list from the test server, and that a name search narrows the merchant list. Two
 * merchants are added to the server's merchant table before the screen starts. After each test the
 * user is logged out and those two rows are removed.
 */
package com.gallatix.bank.module.splashcard;

import android.content.Intent;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.PayFunctions;

/** Merchants settled in: the industries the server offers, and its merchants found by name. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsSettledInActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
        // Only rows whose merchantId matches M1 or M2 are dropped, and those are exactly the ones
        // merchant() adds. Other rows in the shared table stay.
        TestServer.state().table(PayFunctions.MERCHANTS).removeIf(m -> m.get("merchantId").getAsString().matches("M[12]"));
    }

    /**
     * Adds one merchant row to the server's merchant table. It must run before the screen starts,
     * because the screen loads its lists when it starts.
     */
    private static void merchant(String id, String name, String industryId) {
        JsonObject m = new JsonObject();
        m.addProperty("merchantId", id);
        m.addProperty("merchantName", name);
        m.addProperty("industryId", industryId);
        TestServer.state().table(PayFunctions.MERCHANTS).add(m);
    }

    @Test
    public void listsIndustriesAndFindsMerchantsByName() {
        PayTestUser.login();
        merchant("M1", "老王面馆", "1");
        merchant("M2", "便民超市", "2");
        // The number of fuzzySearchMerchant answers so far is read first. The wait below then
        // targets one more than that, so answers from earlier calls cannot satisfy it.
        int searches = TestServer.state().count("fuzzySearchMerchant");
        MerchantsSettledInActivity a = PayTestUser.startAndAwait(MerchantsSettledInActivity.class, new Intent(), "obtainMerchantIndustry");
        TestServer.awaitAnswers("fuzzySearchMerchant", searches + 1);
        // The industry list must hold the six entries the server answers, and the merchant list
        // must hold both added rows.
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rv_type)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_merchant)).getAdapter().getItemCount());

        // Only M1's name contains 面馆, so the search must leave a single row.
        PayTestUser.type(a, R.id.et_search, "面馆");
        PayTestUser.clickAndAwait(a, R.id.iv_search, "fuzzySearchMerchant");
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_merchant)).getAdapter().getItemCount());
    }
}
