/*
 * Checks that the version information screen shows "1.0", and that the more page's version entry
 * sends an apkUpgrade request whose answer decides the dialog. With the server's apkVersion unset,
 * the dialog says the app is already the newest and the stored service version is "1.0". After
 * apkVersion is set to "2.1", a second tap must produce a dialog naming "2.1" and the server's
 * upgrade tips, and the stored version becomes "2.1". apkVersion is reset after each test so later
 * tests see the server's default.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StartConfig;

/** Version information shows the app's version; the more tab's version entry asks the server for a newer one. */
@RunWith(RobolectricTestRunner.class)
public class VersionInformationActivityTest {
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    @After
    public void cleanUp() {
        screens.close();
        // Clears the version raised in the second test, so the server's start config is back to
        // its default for the next test.
        StartConfig.get().apkVersion = null;
        SessionManager.getInstance().setSession(null);
    }

    private static String dialogMessage() {
        // This reads whichever dialog was shown last, so each check must come right after the tap
        // it belongs to.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void theScreenShowsTheAppVersion() {
        TestUsers.loggedIn("13800000032", "abc123");
        VersionInformationActivity page = screens.open(VersionInformationActivity.class, null);
        assertEquals("1.0", ((TextView) page.findViewById(R.id.tv_module_more_version_number_value)).getText().toString());
    }

    @Test
    public void theMoreTabSaysTheVersionIsTheNewestOrOffersTheServersNewerOne() {
        TestUsers.loggedIn("13800000032", "abc123");
        MainPageActivity page = screens.open(MainPageActivity.class, null);
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        SettingsTests.quiet();

        // The tap is followed by a wait for the apkUpgrade answer, because the dialog only appears
        // once that answer arrives.
        TestUsers.clickAndAwait(page, R.id.module_page_more_version_information, "apkUpgrade");
        assertEquals("已是最新版本", dialogMessage());
        assertEquals("1.0", SettingManager.getInstance().getAppServiceVersion());

        // The server's version is raised between the two taps, so the same entry leads to the
        // upgrade-offer branch on the second tap.
        StartConfig.get().apkVersion = "2.1";
        TestUsers.clickAndAwait(page, R.id.module_page_more_version_information, "apkUpgrade");
        // The message is passed as the failure text, so a failing run shows what the dialog
        // actually said.
        assertTrue(dialogMessage(), dialogMessage().contains("2.1") && dialogMessage().contains(StartConfig.get().apkTips));
        assertEquals("2.1", SettingManager.getInstance().getAppServiceVersion());
    }
}
