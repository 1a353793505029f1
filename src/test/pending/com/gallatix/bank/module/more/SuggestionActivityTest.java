package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Call;

/** More → suggestion: the typed suggestion and its chosen type are stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        JsonObject u = TestServer.state().addUser("13800000011", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000011");
        body.setMemberCode(u.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
    }

    @Test
    public void aSuggestionWithItsTypeReachesTheServer() {
        SuggestionActivity page = Robolectric.setupActivity(SuggestionActivity.class);
        ((EditText) page.findViewById(R.id.edt_suggert_context)).setText("希望增加夜间模式");
        ((TextView) page.findViewById(R.id.tv_more_suggestion)).setText(Contant.SUGGESTION_LIST[0]);

        page.findViewById(R.id.send_suggestion).performClick();
        TestServer.awaitAnswer("feedBack");

        List<JsonObject> rows = TestServer.state().table("feedback");
        assertEquals(1, rows.size());
        assertEquals("希望增加夜间模式", Call.str(rows.get(0), "content"));
        assertEquals(Contant.SUGGESTION_LIST[0], Call.str(rows.get(0), "ideaType"));
    }

    @Test
    public void withoutATypeNothingIsSent() {
        SuggestionActivity page = Robolectric.setupActivity(SuggestionActivity.class);
        ((EditText) page.findViewById(R.id.edt_suggert_context)).setText("希望增加夜间模式");

        page.findViewById(R.id.send_suggestion).performClick();

        assertEquals(0, TestServer.state().count("feedBack"));
        assertTrue(TestServer.state().table("feedback").isEmpty());
    }
}
