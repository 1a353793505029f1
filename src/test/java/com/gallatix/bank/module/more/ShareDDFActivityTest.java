/*
 * Drives the share screen for a logged-in user whose profile carries share code "K35", with the
 * site address pointed at the test server. The screen is reached from the main page's fourth
 * bottom button, then the more page's share entry. The test checks the code shown, that a
 * non-empty share picture exists in the picture folder, and that tapping the first share target
 * starts a chooser wrapping a send intent whose text is the site address. The shared Screens
 * helper opens the activities and is closed after each test.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.utils.file.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * More → share the app: the user's share code shows, the share picture is kept, and a share
 * target hands the app's site address to the phone's share sheet (this build has no Umeng share).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDDFActivityTest {
    private final SettingsTests.Screens screens = new SettingsTests.Screens();

    @Before
    public void cardMounted() {
        // Each test starts with external storage reported as mounted, the state in which the share
        // picture file is looked for later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void cleanUp() {
        screens.close();
        // appConfig is one shared instance, so the test-server address set in the test is cleared
        // here to keep it out of later tests in the same process.
        appConfig.getInstance().setWebsiteUrl("");
        SessionManager.getInstance().setSession(null);
    }

    @Test
    public void aShareTargetSharesTheSiteAddressWithTheShareCodeShown() {
        TestUsers.loggedIn("13800000035", "abc123").addProperty("shareCode", "K35");
        appConfig.getInstance().setWebsiteUrl(TestServer.state().url() + "/d.html");
        MainPageActivity page = screens.open(MainPageActivity.class, null);
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        SettingsTests.quiet();
        page.findViewById(R.id.module_page_more_shareddf).performClick();
        // The share screen is opened with the intent the main page actually started, so it gets
        // whatever extras the more page put on it.
        ShareDDFActivity share = screens.open(ShareDDFActivity.class, TestUsers.nextStarted(page));

        assertEquals("K35", ((TextView) share.findViewById(R.id.tv_module_more_share_number_value)).getText().toString());
        // The file name is the app name string followed by "share.jpg"; File.length() returns 0
        // for a missing file, so this check fails both when the picture is absent and when it is
        // empty.
        assertTrue(new File(FileUtil.getPicPath(), share.getString(R.string.app_name) + "share.jpg").length() > 0);

        GridView targets = (GridView) share.findViewById(R.id.gv_share_ddf_list);
        // performItemClick with a freshly built view for position 0 fires the grid's item click
        // listener just as a tap on the first target would.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        Intent chooser = TestUsers.nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT extra, so the action and
        // text are read from that inner intent.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(TestServer.state().url() + "/d.html", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
