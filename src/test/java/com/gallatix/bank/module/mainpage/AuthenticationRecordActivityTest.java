/*
 * Checks that the card-authentication screen's records link opens a page listing only the
 * logged-in user's stored card records. Setup logs a user in and caches a one-bank credit list.
 * The test then adds rows to the test server's stripeRecords table, opens the authentication
 * screen, follows the started intent and waits for the record-list answer. Each activity and row
 * the test creates goes into a list, so teardown can close those activities and delete those rows
 * from the shared server state.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.view.cardview.CardStackView;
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
import java.util.List;

/** Authentication records: the card authentication's records link lists the cards the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationRecordActivityTest {

    /**
     * Every activity that open() builds, kept so teardown can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The rows this test put into the server's stripeRecords table, removed again in teardown so
     * later tests do not see them.
     */
    private final List<JsonObject> records = new ArrayList<>();

    @Before
    public void loggedInWithACachedCardList() throws Exception {
        // Gives each run a fresh temporary directory as the application's native library
        // directory.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        // The cached bank list below gives orgNo 105 a bank name, and the page shows that name for
        // matching records.
        TestUsers.loggedIn("13800000474", "abc123");
        // the credit-card bank list as the main page caches it from the server
        LockHelper.getInstance().setBankCard_credit("{\"bankList\":[{\"orgNo\":\"105\",\"bankName\":\"中国建设银行\",\"bankLogo\":\"\"}]}");
    }

    @After
    public void closedAndLoggedOut() {
        // Activities are shut down in the order pause, stop, destroy, which is the order their
        // lifecycle requires.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Lets outstanding server work finish before the rows it might read are removed.
        TestServer.settle();
        TestServer.state().table("stripeRecords").removeAll(records);
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void theRecordsLinkListsTheUsersCards() {
        // The logged-in user's memberCode comes from the server's user table. The other user is
        // registered here only so that a row with a different owner exists.
        String me = TestServer.state().users.get("13800000474").get("memberCode").getAsString();
        String other = TestUsers.registered("13800000475", "abc123").get("memberCode").getAsString();
        record(me, "6217001234567890", "105");
        record(me, "6222021234561234", "");
        // This row belongs to the other member, so the assertion of two cards below also checks
        // that foreign records are left out.
        record(other, "6217009999990000", "105");

        StoreRNSuperAttNewAuthActivity auth = open(StoreRNSuperAttNewAuthActivity.class, null);
        auth.findViewById(R.id.tv_authentication_record).performClick();
        // The answer count is read before the page opens, so the wait below only accepts the
        // answer this page's request produces.
        int answered = TestServer.state().count("magneticStripeRecordList");
        AuthenticationRecordActivity page = open(AuthenticationRecordActivity.class, shadowOf(auth).getNextStartedActivity());
        TestServer.awaitAnswers("magneticStripeRecordList", answered + 1);

        CardStackView cards = (CardStackView) page.findViewById(R.id.cardStackView);
        // Two of the three rows belong to the logged-in member.
        assertEquals(2, cards.getChildCount());
        // a record of a known bank shows the bank; one without a bank shows only holder and number
        assertEquals("中国建设银行 李雷 6217**** ****7890", card(cards.getChildAt(0)));
        // The card number keeps its first and last four digits, so 6222021234561234 shows as
        // 6222**** ****1234. An empty orgNo leaves the bank name blank, so the text starts with
        // the separating space.
        assertEquals(" 李雷 6222**** ****1234", card(cards.getChildAt(1)));
    }

    /**
     * Builds a record row for memberCode with a fixed holder name and stores it both on the server
     * and in records for cleanup.
     */
    private void record(String memberCode, String cardNo, String orgNo) {
        JsonObject r = new JsonObject();
        r.addProperty("memberCode", memberCode);
        r.addProperty("cardNo", cardNo);
        r.addProperty("cardHolder", "李雷");
        r.addProperty("orgNo", orgNo);
        records.add(r);
        TestServer.state().table("stripeRecords").add(r);
    }

    /**
     * Joins a card view's bank name, holder and masked number with single spaces, so an empty
     * field still leaves its space.
     */
    private static String card(View v) {
        return text(v, R.id.tv_bank_name) + " " + text(v, R.id.tv_bank_type) + " " + text(v, R.id.tv_card_no);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * setup() runs the activity through create, start and resume. The controller is remembered so
     * teardown can close the activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }
}
