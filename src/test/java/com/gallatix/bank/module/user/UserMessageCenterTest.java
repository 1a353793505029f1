/*
 * Checks the message-centre list and detail screens against notices put into the test server's
 * table. The first test adds a notice, waits for the list's getNoticeList answer and reads the row
 * title. It then opens the detail screen with that notice id in the intent and waits for
 * getNoticeDetails to fill the title and body. The second test adds a notice, finds its row by
 * title among whatever notices are stored, taps it and checks that the started intent carries the
 * id. Only the second test removes its notice afterwards.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message centre: the server's notices listed; a tapped one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageCenterTest {

    @Test
    public void listsTheNoticesAndShowsOne() {
        TestUsers.loggedIn("13800000071", "abc123");
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", "N1");
        n.addProperty("title", "系统升级通知");
        n.addProperty("time", "2026-12-01 10:00");
        n.addProperty("content", "12月2日凌晨系统升级，暂停服务两小时。");
        TestServer.state().table("notices").add(n);

        UserMessageCenterActivity list = TestUsers.startAndAwait(UserMessageCenterActivity.class, null, "getNoticeList");
        ListView lv = (ListView) list.findViewById(R.id.lv_sys);
        // Exactly one row is expected, so this check relies on the notices table holding only the
        // notice added above when the list is fetched.
        assertEquals(1, lv.getAdapter().getCount());
        // The adapter's getView builds the row without any layout pass, which is enough to read
        // its title text.
        assertEquals("系统升级通知", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_messagedetil_title)).getText().toString());
        // the row's notice id, as a tap on it passes it on
        Intent next = new Intent().putExtra(UserMessageCenterDetil.KEY_DETIL, "N1");

        // The detail screen gets only the id from the intent; its title and content come from the
        // server's getNoticeDetails answer.
        UserMessageCenterDetil detail = TestUsers.startAndAwait(UserMessageCenterDetil.class, next, "getNoticeDetails");
        assertEquals("系统升级通知", ((TextView) detail.findViewById(R.id.tv_messagedetil_title)).getText().toString());
        assertEquals("12月2日凌晨系统升级，暂停服务两小时。", ((TextView) detail.findViewById(R.id.tv_messagedetil_detile)).getText().toString());
    }

    @Test
    public void tappingANoticeNotYetStoredOpensIt() {
        TestUsers.loggedIn("13800000072", "abc123");
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", "N2");
        n.addProperty("title", "新功能上线");
        n.addProperty("time", "2026-12-03 09:00");
        TestServer.state().table("notices").add(n);
        try {
            UserMessageCenterActivity list = TestUsers.startAndAwait(UserMessageCenterActivity.class, null, "getNoticeList");
            ListView lv = (ListView) list.findViewById(R.id.lv_sys);
            // Other notices may already be in the table, so the search starts at the last row and
            // walks back until the title matches; the loop relies on that title being present.
            int row = lv.getAdapter().getCount() - 1;
            while (!"新功能上线".equals(((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_messagedetil_title)).getText().toString())) {
                row--;
            }
            // The built row view is passed with both position and id set to the row index, which
            // is what the list's item-click listener receives.
            lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);

            // Only the intent the list started is checked here; the detail screen itself is not
            // created in this test.
            Intent next = TestUsers.nextStarted(list);
            assertEquals(UserMessageCenterDetil.class.getName(), next.getComponent().getClassName());
            assertEquals("N2", next.getStringExtra(UserMessageCenterDetil.KEY_DETIL));
        } finally {
            TestServer.state().table("notices").remove(n);
        }
    }
}
