/*
 * Runs CDCSwiperController end to end through a listener that records only the connect and
 * card-info callbacks, in this order: connect, swipe, PIN, then MAC. Each result is checked
 * against values computed by StandInCard. Connect and swipe answer through listener callbacks, so
 * the test waits on an AtomicReference after each. encryptPin and calcMac return their results
 * directly. The expected PIN block is built from the card number read in the swipe step.
 */
package com.zaldalia.p27.lib.inter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.reader.StandInCard;

/**
 * The P84 steps through the bundled swiper controller against the stand-in reader: connect, swipe
 * (the controller decodes the card number from hex, strips the F padding from the tracks), PIN
 * and MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class CDCSwiperControllerStandInTest {

    /**
     * Idles the main looper and sleeps 10 ms, up to 500 times, until the reference is set. It does
     * not fail on timeout, so a missing callback surfaces as a null in the next step.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectSwipePinAndMac() throws Exception {
        final AtomicReference<Boolean> connected = new AtomicReference<>();
        final AtomicReference<Map<String, String>> card = new AtomicReference<>();
        CDCSwiperController controller = new CDCSwiperController(RuntimeEnvironment.getApplication(), new Listener() {
            @Override
            public void onDeviceConnected() {
                connected.set(true);
            }

            @Override
            public void onReturnCardInfo(Map<String, String> cardInfo) {
                card.set(cardInfo);
            }
        });

        controller.connectDevice("00:11:22:33:44:55", 10);
        waitFor(connected);
        controller.startSwiper("12.34", 30);
        waitFor(card);

        String track2 = StandInCard.get("track2");
        assertEquals(StandInCard.get("pan"), card.get().get(CDCSwiperController.DCSWIPER_RETURN_MAP_KEY_CARDNUMBER));
        assertEquals(StandInCard.get("expiry"), card.get().get(CDCSwiperController.DCSWIPER_RETURN_MAP_KEY_EXPIRED));
        assertEquals(track2, card.get().get(CDCSwiperController.DCSWIPER_RETURN_MAP_KEY_TRACK2));
        // The track 2 length comes back as a decimal string; for example, a 37-character track
        // gives "37".
        assertEquals(String.valueOf(track2.length()), card.get().get(CDCSwiperController.DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH));
        // The IC card flag must be "00" for this swiped card.
        assertEquals("00", card.get().get(CDCSwiperController.DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG));

        assertEquals(StandInCard.hex(StandInCard.pinBlock("123456", StandInCard.get("pan"))), controller.encryptPin("123456"));
        // The reader's eight MAC characters come back as the hex of their codes.
        String mac = StandInCard.hex(StandInCard.mac(StandInCard.hex("0102030405060708"))).substring(0, 8);
        assertEquals(StandInCard.hex(mac.getBytes()), controller.calcMac("0102030405060708"));
    }

    /** Ignores what a test does not look at. */
    private static class Listener implements DCSwiperControllerListener {
        @Override public void onDeviceScanning() { }
        @Override public void onDeviceScanStopped() { }
        @Override public void onDeviceListRefresh(List<DcBleDevice> devices) { }
        @Override public void onDeviceConnected() { }
        @Override public void onDeviceConnectedFailed() { }
        @Override public void onDeviceDisconnected() { }
        @Override public void onWaitingForDevice() { }
        @Override public void onReturnDeviceInfo(Map<String, String> deviceInfo) { }
        @Override public void onWaitingForCardSwipe() { }
        @Override public void onReturnCardInfo(Map<String, String> cardInfo) { }
        @Override public void onTimeout() { }
        @Override public void onError(int errorCode) { }
        @Override public void onNeedInsertICCard() { }
        @Override public void onReturnPinBlock(String pinBlock, String ksn) { }
        @Override public void onPressCancleKey() { }
    }
}
