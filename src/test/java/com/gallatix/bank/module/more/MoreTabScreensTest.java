package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallatix.app.oem0002.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StartConfig;

/** More tab: each entry opens its screen, which starts without faults. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabScreensTest {

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        JsonObject u = TestServer.state().addUser("13800000016", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000016");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        String session = "S" + TestServer.state().nextId();
        TestServer.state().sessions.put(session, "13800000016");
        SessionManager.getInstance().setSession(session);
    }

    @After
    public void loggedOut() {
        SessionManager.getInstance().setSession(null);
    }

    private Activity open(int entry, Class<? extends Activity> type) {
        MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
        page.findViewById(R.id.mainpage_bottom_btn4).performClick();
        TestServer.settle();
        page.findViewById(entry).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        TestServer.settle();
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void safetyCentreOpens() {
        open(R.id.module_page_more_safety, SafetyCentreActivity.class);
    }

    @Test
    public void focusOpens() {
        open(R.id.module_page_more_newhand_guide, FocusActivity.class);
    }

    @Test
    public void shareTheAppOpens() {
        open(R.id.module_page_more_shareddf, ShareDDFActivity.class);
    }

    @Test
    public void userAgreementOpens() {
        open(R.id.module_page_more_user_agreement, UserAgreementActivity.class);
    }

    @Test
    public void versionInformationKeepsTheNewerVersionTheServerOffers() {
        StartConfig.get().apkVersion = "99.0";
        try {
            MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
            page.findViewById(R.id.mainpage_bottom_btn4).performClick();
            TestServer.settle();
            int answered = TestServer.state().count("apkUpgrade");
            page.findViewById(R.id.module_page_more_version_information).performClick();
            TestServer.awaitAnswers("apkUpgrade", answered + 1);

            assertEquals("99.0", SettingManager.getInstance().getAppServiceVersion());
        } finally {
            StartConfig.get().apkVersion = null;
        }
    }
}
