/*
 * Follows the more page's user agreement entry for a logged-in user and checks that the started
 * intent targets UserAgreementActivity before opening it with that intent. The shown text must
 * equal the server's start config protocol content, and the protocol number must be saved under
 * the preference key "protocol_no". A DDFUserAgreement screen opened afterwards with no intent
 * must show the same content, the copy the first screen kept. Screens are closed and the session
 * cleared after the test.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.utils.common.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.StartConfig;

/** More → user agreement shows the text the server holds and keeps it; the register page's agreement shows the kept copy. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    /** a phone with its memory card in, where the app keeps its files */
    @Before
    public void cardMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void cleanUp() {
        screens.close();
        SessionManager.getInstance().setSession(null);
    }

    /**
     * Both agreement screens use the same TextView id for the text, so this one reader serves each
     * of them.
     */
    private static String agreement(Activity a) {
        return ((TextView) a.findViewById(R.id.tx_module_more_user_agreement_value)).getText().toString();
    }

    @Test
    public void theAgreementTheServerHoldsShowsAndIsKeptForTheRegisterPage() {
        TestUsers.loggedIn("13800000033", "abc123");
        MainPageActivity page = screens.open(MainPageActivity.class, null);
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        SettingsTests.quiet();
        page.findViewById(R.id.module_page_more_user_agreement).performClick();
        Intent next = TestUsers.nextStarted(page);
        // Only the class name of the target component is compared, before that intent is used to
        // open the screen.
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());

        UserAgreementActivity agreement = screens.open(UserAgreementActivity.class, next);
        assertEquals(StartConfig.get().protocolContent, agreement(agreement));
        // The number is read from the preference store, showing it was saved during the first
        // screen's load and not only displayed.
        assertEquals(StartConfig.get().protocolNo, PreferenceManager.getValueByKey("protocol_no"));

        // This screen must open after the first one has run, since its expected text is the copy
        // that screen kept.
        DDFUserAgreement kept = screens.open(DDFUserAgreement.class, null);
        assertEquals(StartConfig.get().protocolContent, agreement(kept));
    }
}
