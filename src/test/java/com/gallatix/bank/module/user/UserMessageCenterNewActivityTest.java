package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BankServer;

/** Two-tab message centre: the system notices tab after a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageCenterNewActivityTest {

    @Test
    public void aFailedFirstAnswerShowsTheEmptyTip() {
        TestUsers.loggedIn("13800000074", "abc123");
        // an address where the server answers every packet with "not supported"
        String moduleUser = Contant.MODULE_USER;
        Contant.MODULE_USER = TestServer.state().url() + BankServer.SERVER_INFO_PATH;
        try {
            UserMessageCenterNewActivity page = TestUsers.startAndAwait(UserMessageCenterNewActivity.class, null, "");
            assertEquals(View.VISIBLE, page.findViewById(R.id.usermessage_tip_layout_sys).getVisibility());
        } finally {
            Contant.MODULE_USER = moduleUser;
        }
    }
}
