package com.cylalix.tymposapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import standin.reader.StandInCard;

/**
 * The MP46 steps through the bundled device API against the stand-in reader: connect, then a read
 * that takes the card and the keypad PIN (no small-amount PIN waiver for a magnetic card).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceApiStandInTest {

    @Test
    public void connectAndReadCardWithPin() {
        DeviceApi api = new DeviceApi(RuntimeEnvironment.getApplication());
        assertFalse(api.connectDevice("66:66:66:66:66:66"));
        assertTrue(api.connectDevice("00:11:22:33:44:55"));

        api.setLimitAmount("100000");
        HashMap card = api.readCard("000000001234", "20261217043000", (byte) 0, (byte) 0);
        assertEquals("9000", card.get("errorCode"));
        assertEquals(StandInCard.get("pan"), card.get("cardNumber"));
        assertEquals("00", card.get("isNoPinAndNoSign"));
        assertEquals(StandInCard.hex(StandInCard.pinBlock(StandInCard.get("pin"), StandInCard.get("pan"))), card.get("pin"));
        api.disconnectDevice();
    }
}
