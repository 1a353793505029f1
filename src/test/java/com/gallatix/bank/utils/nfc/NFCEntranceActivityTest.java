package com.gallatix.bank.utils.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gallatix.bank.PayTestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** NFC entrance: opened without a valid NFC message, it says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class NFCEntranceActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void closesOnAMessageThatIsNotNfc() {
        PayTestUser.login();
        NFCEntranceActivity a = Robolectric.buildActivity(NFCEntranceActivity.class, new Intent(Intent.ACTION_VIEW))
                .setup().get();
        assertTrue(a.isFinishing());
        assertEquals("NFC信息不合法", ShadowToast.getTextOfLatestToast());
    }
}
