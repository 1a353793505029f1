package com.gallatix.bank.module.popularctive;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Popular activities: the list shows the activities the server holds. */
@RunWith(RobolectricTestRunner.class)
public class PopularActiveActivityTest {

    @Before
    public void loggedInWithOneActivity() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        JsonObject u = TestServer.state().addUser("13800000013", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000013");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        JsonObject active = new JsonObject();
        active.addProperty("activeTitle", "刷卡送好礼");
        active.addProperty("startDate", "2026-12-01");
        active.addProperty("activeImage", TestServer.get().url() + "/a.png");
        TestServer.state().table("activities").add(active);
    }

    @Test
    public void listsTheServersActivities() {
        PopularActiveActivity page = Robolectric.setupActivity(PopularActiveActivity.class);
        TestServer.awaitAnswers("getActiveInfoHistory", 1);

        ListView list = (ListView) page.findViewById(R.id.lv_module_popular_active);
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.active_title_text);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("刷卡送好礼", title.getText().toString());
    }
}
