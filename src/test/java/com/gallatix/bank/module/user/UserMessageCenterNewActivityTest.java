/*
 * Drives the two-tab message centre against the test server and checks its system-notices tab in
 * two cases. When the user-module address points at a path that answers with an error, the empty
 * tip must show. When a notice is added to the server's notices table between a pause and a
 * resume, the list must grow by one row. Each test logs a user in first and puts shared state (the
 * module address, the notices table) back in a finally block.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.Contant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.BankServer;

/** Two-tab message centre: the system notices tab after a failed answer and after coming back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageCenterNewActivityTest {

    @Test
    public void aFailedFirstAnswerShowsTheEmptyTip() {
        TestUsers.loggedIn("13800000074", "abc123");
        // an address where the server answers every packet with "not supported"
        String moduleUser = Contant.MODULE_USER;
        // The module address is a static field that every screen reads, so the old value is saved
        // first and put back in finally; otherwise later tests would keep calling the error path.
        Contant.MODULE_USER = TestServer.state().url() + BankServer.SERVER_INFO_PATH;
        try {
            UserMessageCenterNewActivity page = TestUsers.startAndAwait(UserMessageCenterNewActivity.class, null, "");
            assertEquals(View.VISIBLE, page.findViewById(R.id.usermessage_tip_layout_sys).getVisibility());
        } finally {
            Contant.MODULE_USER = moduleUser;
        }
    }

    @Test
    public void comingBackShowsTheNewNotice() {
        TestUsers.loggedIn("13800000073", "abc123");
        ActivityController<UserMessageCenterNewActivity> c = Robolectric.buildActivity(UserMessageCenterNewActivity.class);
        // The answer count is read before setup so both waits are relative to it: setup brings the
        // first getNoticeList answer (answered + 1), and the resume must bring a second one
        // (answered + 2).
        int answered = TestServer.state().count("getNoticeList");
        c.setup();
        TestServer.awaitAnswers("getNoticeList", answered + 1);
        // The row count before the notice is added is kept, so the check below does not depend on
        // what other tests left in the table.
        int before = ((ListView) c.get().findViewById(R.id.lv_sys)).getAdapter().getCount();
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", "N3");
        n.addProperty("title", "服务时间调整");
        n.addProperty("time", "2026-12-04 08:00");
        TestServer.state().table("notices").add(n);
        try {
            // Pausing and resuming the same controller makes the screen ask for the notices again;
            // the wait for a second answer below relies on that refresh rather than on a restart.
            c.pause().resume();
            TestServer.awaitAnswers("getNoticeList", answered + 2);
            assertEquals(before + 1, ((ListView) c.get().findViewById(R.id.lv_sys)).getAdapter().getCount());
        } finally {
            // The notice is removed even when the assertion fails, because the notices table is
            // shared with the other message-centre tests.
            TestServer.state().table("notices").remove(n);
        }
    }
}
