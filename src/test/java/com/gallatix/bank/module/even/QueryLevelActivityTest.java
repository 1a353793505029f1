/*
 * Seeds the test server's experience table with records for one user and checks the level screen
 * and the experience list built from them. exp builds one record row in the shape that table
 * holds.
 */
package com.gallatix.bank.module.even;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.utils.common.MyProgressBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level and experience: what the server counts from the user's experience records. */
@RunWith(RobolectricTestRunner.class)
public class QueryLevelActivityTest {

    /**
     * The serial number is derived from the amount, so two records with the same amount in one
     * test would share a serial.
     */
    static JsonObject exp(String loginID, int exp, String flag, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("loginID", loginID);
        r.addProperty("exp", String.valueOf(exp));
        r.addProperty("expFlag", flag);
        r.addProperty("desc", desc);
        r.addProperty("serialNum", "E" + exp);
        r.addProperty("getTime", "2026-12-01 10:00");
        return r;
    }

    @Test
    public void showsTheLevelAndTheExperienceRecords() {
        TestUsers.loggedIn("13800000081", "abc123");
        TestServer.state().table("expHis").add(exp("13800000081", 150, "0", "完成实名认证"));
        // With 150 under flag "0" and 20 under flag "1", the level screen below is expected to
        // show level 2 and progress 30.
        TestServer.state().table("expHis").add(exp("13800000081", 20, "1", "逾期还款"));

        QueryLevelActivity level = TestUsers.startAndAwait(QueryLevelActivity.class, null, "queryLevel");
        assertEquals("信用等级2", ((TextView) level.findViewById(R.id.level_remark)).getText().toString());
        assertEquals(30, ((MyProgressBar) level.findViewById(R.id.progressBar1)).getProgress());

        QueryExpActivity exp = TestUsers.startAndAwait(QueryExpActivity.class, null, "queryExp");
        ListView list = (ListView) exp.findViewById(R.id.list);
        // Both records are listed; row 0 is the 150 record, shown with a plus sign for its flag
        // "0".
        assertEquals(2, list.getAdapter().getCount());
        TextView gain = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.balance);
        assertEquals("+150", gain.getText().toString());
    }
}
