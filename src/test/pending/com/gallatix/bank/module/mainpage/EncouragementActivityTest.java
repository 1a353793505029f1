package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallatix.app.oem0002.R;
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

/** Encouragement: the page shows the reward balance and its end date the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class EncouragementActivityTest {

    @Before
    public void loggedInWithTwoRewards() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        JsonObject u = TestServer.state().addUser("13800000014", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000014");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
        for (String amount : new String[]{"1000", "250"}) {
            JsonObject row = new JsonObject();
            row.addProperty("memberCode", u.get("memberCode").getAsString());
            row.addProperty("amount", amount);
            row.addProperty("endingTime", "2026-12-31");
            TestServer.state().table("encouragement").add(row);
        }
    }

    @Test
    public void showsTheSumOfTheUsersRewards() {
        EncouragementActivity page = Robolectric.setupActivity(EncouragementActivity.class);
        TestServer.awaitAnswers("getUserEncouragement", 1);

        assertTrue(((TextView) page.findViewById(R.id.tv_money)).getText().toString().contains("12.50"));
        assertEquals("有效期:2026-12-31", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
    }
}
