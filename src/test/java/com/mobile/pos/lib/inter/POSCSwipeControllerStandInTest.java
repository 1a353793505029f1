/*
 * Runs POSCSwipeController end to end: connect to an address, start a swipe, then ask for a PIN
 * block and a MAC, checking each result against values StandInCard computes. The listener stores
 * callback results in AtomicReferences, and waitFor idles the main looper until one is set, so
 * each step starts only after the one before it has reported. encryptPin and calcMac are checked
 * directly on their return values.
 */
package com.mobile.pos.lib.inter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.mobile.pos.lib.Socket.POSBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.reader.StandInCard;

/**
 * The MP100 steps through the bundled swipe controller and PosBlueManager (frames, XOR check,
 * reply decryption and TLV parsing) against the stand-in reader: connect, swipe, PIN, MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class POSCSwipeControllerStandInTest {

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
     * so posted callbacks run. It returns quietly on timeout, and the assertions that follow then
     * fail on a null.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectSwipePinAndMac() throws Exception {
        // Bluetooth is switched on before connectDevice.
        BluetoothAdapter.getDefaultAdapter().enable();
        final AtomicReference<Boolean> connected = new AtomicReference<>();
        final AtomicReference<Map<String, String>> card = new AtomicReference<>();
        POSCSwipeController controller = new POSCSwipeController(RuntimeEnvironment.getApplication());
        controller.setM_swipeControllerListener(new Listener() {
            @Override
            public void onConnected() {
                connected.set(true);
            }

            @Override
            public void onReturnCardInfo(Map<String, String> cardInfos) {
                card.set(cardInfos);
            }
        });

        // waitFor(connected) below blocks until onConnected fires.
        controller.connectDevice("00:11:22:33:44:57", 10);
        waitFor(connected);
        // The swipe starts only after the connection is confirmed; its card data arrives through
        // onReturnCardInfo.
        controller.startSwipe(2, "12.34", 30);
        waitFor(card);

        String track2 = StandInCard.get("track2");
        assertEquals(StandInCard.get("pan"), card.get().get(POSCSwipeController.MAP_KEY_CARDNUMBER));
        assertEquals(StandInCard.get("expiry"), card.get().get(POSCSwipeController.MAP_KEY_EXPIRED));
        assertEquals(track2, card.get().get(POSCSwipeController.MAP_KEY_TRACK2));
        // The track 2 length comes back as the decimal count of its characters.
        assertEquals(String.valueOf(track2.length()), card.get().get(POSCSwipeController.MAP_KEY_TRACK2LENGTH));

        // The expected PIN block is built from the PIN 123456 and the PAN of the card just read.
        assertEquals(StandInCard.hex(StandInCard.pinBlock("123456", StandInCard.get("pan"))), controller.encryptPin("123456"));
        // The MAC is compared against one computed over the message's bytes in the default
        // charset.
        assertEquals(StandInCard.hex(StandInCard.mac("0200 000000001234".getBytes())), controller.calcMac("0200 000000001234"));
    }

    /** Ignores what a test does not look at. */
    private static class Listener implements POSSwipeListener {
        /**
         * Every POSSwipeListener method is a no-op here; the test overrides only the two it reads.
         */
        @Override public void onScanning() { }
        @Override public void onScanStopped() { }
        @Override public void onListRefresh(POSBleDevice device) { }
        @Override public void onConnected() { }
        @Override public void onConnectedFailed() { }
        @Override public void onDisconnected() { }
        @Override public void onWaitingForDevice() { }
        @Override public void onWaitingForCardSwipe() { }
        @Override public void onDetectedCard() { }
        @Override public void onReturnInfo(Map<String, String> info) { }
        @Override public void onError(int errorCode) { }
        @Override public void onReturnCardInfo(Map<String, String> cardInfos) { }
        @Override public void onReturnPinBlock(String pinBlock, String randomKey) { }
        @Override public void onTimeout() { }
        @Override public void onNeedInsertICCard() { }
        @Override public void onPressCancelKey() { }
    }
}
