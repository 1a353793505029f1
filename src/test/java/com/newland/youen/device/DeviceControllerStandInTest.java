/*
 * Runs the Newland DeviceController through connect, main key loading, a magnetic swipe, an EMV
 * start with no amount and an IC card's online request, against replies shaped by StandInCard's
 * settings. Each test installs a Listener subclass that writes a short event name into a shared
 * AtomicReference, and waitFor idles the main looper until it is set. connect and the main key
 * step clear the reference with getAndSet(null), so the next wait sees only the next event. The IC
 * test changes the card type and IC data and resets them to magnetic and empty in a finally block.
 */
package com.newland.youen.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.util.ISOUtils;
import com.newland.youen.mpos.MposControllerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.reader.StandInCard;

/**
 * The XDL steps through the bundled Newland controller against the stand-in reader: connect,
 * main key with its check value, swipe, an IC card's online request.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControllerStandInTest {

    /**
     * Up to 500 rounds of 10 ms, idling the main looper each round; it gives up quietly and leaves
     * the failure to the assertions.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectLoadMainKeyAndSwipe() throws Exception {
        // Holds the latest callback as text: connected, main key, an error, or the card result
        // type name.
        final AtomicReference<String> event = new AtomicReference<>();
        final AtomicReference<SwipResult> swipe = new AtomicReference<>();
        DeviceController controller = new DeviceController();
        // These overrides sit on top of the base Listener, which still records onAudioConnected.
        controller.init(RuntimeEnvironment.getApplication(), new Listener(event) {
            @Override
            public void onLoadMainKeySucess() {
                event.set("main key");
            }

            @Override
            public void onError(ErrorCode errorCode, String errorInfo) {
                event.set("error " + errorInfo);
            }

            @Override
            public void onCheckCardResult(CheckCardResultType type, SwipResult data) {
                event.set(type.name());
                swipe.set(data);
            }
        });

        // connect clears the event afterwards, so the next waitFor needs a new callback.
        connect(controller, event);

        // the reader's check value of the loaded key must equal the one computed here
        controller.loadMainKey(1, StandInCard.hex("0123456789ABCDEFFEDCBA9876543210"), null);
        waitFor(event);
        // getAndSet(null) checks and clears the event in one step before the card check.
        assertEquals("main key", event.getAndSet(null));

        // The result type must be MCR, and the swipe result must hold track 2 as bytes.
        controller.checkCard(1, "000000001234");
        waitFor(swipe);
        assertEquals("MCR", event.get());
        assertArrayEquals(StandInCard.get("track2").getBytes(), swipe.get().getSecondTrackData());
    }

    @Test
    public void startEmvWithoutAmountReportsError() throws Exception {
        final AtomicReference<String> event = new AtomicReference<>();
        DeviceController controller = new DeviceController();
        // Only onError is overridden, so any error sets the event to error.
        controller.init(RuntimeEnvironment.getApplication(), new Listener(event) {
            @Override
            public void onError(ErrorCode errorCode, String errorInfo) {
                event.set("error");
            }
        });

        connect(controller, event);

        // no card was checked, so no amount was set: the EMV start fails and the caller hears of it
        controller.startEmv();
        waitFor(event);
        assertEquals("error", event.get());
    }

    @Test
    public void anIcCardOnlineRequestCarriesItsField55Tags() throws Exception {
        final AtomicReference<String> event = new AtomicReference<>();
        final AtomicReference<byte[]> emv = new AtomicReference<>();
        // Switches StandInCard to an IC card with the given EMV data before the controller is
        // created.
        StandInCard.set("cardType", "ic");
        // Input order is 9F26, 95, 5F24, 9F36, 9F37; the expected field 55 below is 9F26, 9F37,
        // 9F36, 95 without 5F24, so its order comes from the controller, not from the card data.
        StandInCard.set("icData", "9F2608112233445566778895050000000000" + "5F2403281231" + "9F360200019F3704A1B2C3D4");
        try {
            DeviceController controller = new DeviceController();
            controller.init(RuntimeEnvironment.getApplication(), new Listener(event) {
                @Override
                public void onCheckCardResult(CheckCardResultType type, SwipResult data) {
                    // Only the result type is recorded; an IC card must report IC before EMV
                    // starts.
                    event.set(type.name());
                }

                @Override
                public void onOnlineRequst(String encmsg, String track2, String track3, String expData, byte[] emvData) {
                    // Keeps the field 55 bytes from the online request.
                    emv.set(emvData);
                }
            });
            connect(controller, event);
            controller.checkCard(1, "000000001234");
            waitFor(event);
            assertEquals("IC", event.get());

            // Here startEmv follows checkCard, so an amount is set, unlike in the test above.
            controller.startEmv();
            waitFor(emv);
            // field 55 carries the card's EMV tags in the listed order, without the expiry date
            assertEquals("9F260811223344556677889F3704A1B2C3D49F3602000195050000000000", ISOUtils.hexString(emv.get()));
        } finally {
            // Resets the card settings the other tests expect, even when an assertion above
            // failed.
            StandInCard.set("cardType", "magnetic");
            StandInCard.set("icData", "");
        }
    }

    /** Connects the controller and waits until its listener reports the link. */
    private static void connect(DeviceController controller, AtomicReference<String> event) throws InterruptedException {
        controller.connect();
        waitFor(event);
        // Asserts connected and clears the reference for the caller's next wait.
        assertEquals("connected", event.getAndSet(null));
    }

    /** Records the link in the event; ignores what a test does not look at. */
    private static class Listener implements MposControllerListener {
        private final AtomicReference<String> event;

        Listener(AtomicReference<String> event) {
            this.event = event;
        }

        /**
         * In the base class only onAudioConnected writes the event; tests override the other
         * callbacks they need.
         */
        @Override public void onAudioConnected() { event.set("connected"); }
        @Override public void onAudioDisconnected() { }
        @Override public void onError(ErrorCode errorCode, String errorInfo) { }
        @Override public void onLoadMainKeySucess() { }
        @Override public void onLoadWorkKeySuccess() { }
        @Override public void onGetKSN(String ksn) { }
        @Override public void onGetBatteryInfo(String batteryInfo) { }
        @Override public void onCalMac(byte[] data) { }
        @Override public void onCheckCardResult(CheckCardResultType type, SwipResult data) { }
        @Override public void onPinInput(byte[] pindata) { }
        @Override public void onOnlineRequst(String encmsg, String track2, String track3, String expData, byte[] emvData) { }
    }
}
