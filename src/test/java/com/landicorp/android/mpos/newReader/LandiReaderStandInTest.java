package com.landicorp.android.mpos.newReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.landicorp.mpos.readerBase.ReaderBase;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.reader.StandInCard;

/**
 * The M35 collection steps through the bundled Landi reader code (LandiReader, ReaderBase, the
 * command queue and commands) against the stand-in reader: search, connect, swipe, PIN, MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class LandiReaderStandInTest {

    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void searchConnectSwipePinAndMac() throws Exception {
        LandiReader reader = LandiReader.getInstance(RuntimeEnvironment.getApplication());

        final List<String> found = new ArrayList<>();
        final AtomicReference<Boolean> searchDone = new AtomicReference<>();
        reader.startSearchDev(5, new CommunicationManagerBase.DeviceSearchListener() {
            @Override
            public void discoverOneDevice(DeviceInfo info) {
                found.add(info.getName() + "@" + info.getIdentifier());
            }

            @Override
            public void discoverComplete() {
                searchDone.set(true);
            }
        });
        waitFor(searchDone);
        assertTrue(found.toString(), found.contains("M35-JF0001@00:11:22:33:44:55"));

        final AtomicReference<Boolean> connected = new AtomicReference<>();
        reader.connectDeviceWithBluetooth("00:11:22:33:44:55", new PublicInterface.ConnectDeviceListener() {
            @Override
            public void connectSuccess() {
                connected.set(true);
            }

            @Override
            public void connectFailed(String msg) {
                connected.set(false);
            }

            @Override
            public void deviceDisconnect() {
            }
        });
        waitFor(connected);
        assertTrue(connected.get());
        assertEquals(StandInCard.get("serial"), reader.getDeviceInfo().getCSN());

        final AtomicReference<MposCardInfo> card = new AtomicReference<>();
        reader.readCard(PublicInterface.TradeType.GOODS_AND_SERVER, 1234, 30, "消费", false, false, false,
                new RecordingReadCardListener(card));
        waitFor(card);
        assertEquals(StandInCard.get("pan"), card.get().getAccount());
        assertEquals(StandInCard.get("track2"), card.get().getTrack2Data());
        assertEquals(StandInCard.get("expiry"), card.get().getCardExpDate());

        // PIN entered on the reader's keypad comes back as the PIN block for the card's account
        final AtomicReference<MposCardInfo> pin = new AtomicReference<>();
        reader.inputPin(1234, 1, card.get().getAccount(), new RecordingReadCardListener(pin));
        waitFor(pin);
        assertArrayEquals(StandInCard.pinBlock(StandInCard.get("pin"), StandInCard.get("pan")), pin.get().getEncrypPin());

        byte[] data = "0200 6222021234567890123 000000001234".getBytes();
        assertArrayEquals(StandInCard.mac(data), reader.calMac(data));
        reader.closeDevice();
    }

    @Test
    public void macAndPinBlockAfterTheLinkDropsAreNullNotThePreviousOnes() throws Exception {
        LandiReader reader = LandiReader.getInstance(RuntimeEnvironment.getApplication());
        final AtomicReference<Boolean> connected = new AtomicReference<>();
        reader.connectDeviceWithBluetooth("00:11:22:33:44:55", new PublicInterface.ConnectDeviceListener() {
            @Override
            public void connectSuccess() {
                connected.set(true);
            }

            @Override
            public void connectFailed(String msg) {
                connected.set(false);
            }

            @Override
            public void deviceDisconnect() {
            }
        });
        try {
            waitFor(connected);
            assertTrue(connected.get());
            String pan = StandInCard.get("pan");
            byte[] data = "0200 6222021234567890123 000000001234".getBytes();
            assertArrayEquals(StandInCard.mac(data), reader.calMac(data));
            assertEquals(StandInCard.hex(StandInCard.pinBlock("123456", pan)), reader.encClearPin("123456", pan));

            // the reader drops the link: the next MAC and PIN block fail
            CommunicationManagerBase.getInstance(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH,
                    RuntimeEnvironment.getApplication()).closeDevice();
            assertNull(reader.calMac("0200 6222021234567890123 000000009999".getBytes()));
            assertNull(reader.encClearPin("654321", pan));
        } finally {
            reader.closeDevice();
        }
    }

    @Test
    public void bluetoothSearchTakesItsTimeoutInSeconds() {
        final long[] searchMs = new long[1];
        final ReaderBase impl = new ReaderBase(RuntimeEnvironment.getApplication()) {
            @Override
            public void searchDevices(CommunicationManagerBase.DeviceSearchListener listener, boolean useBLE, boolean connectedOnly, long timeout) {
                searchMs[0] = timeout;
            }
        };
        LandiAbstractReader reader = new LandiAbstractReader(RuntimeEnvironment.getApplication()) {
            @Override protected ReaderBase getReaderImpl() { return impl; }
            @Override protected void createReaderImpl(Context context) { }
        };
        reader.searchBluetoothDev(10, null);
        assertEquals(10000, searchMs[0]);
    }

    /** Keeps the card the reader reports. */
    private static class RecordingReadCardListener implements PublicInterface.ReadCardListener {
        private final AtomicReference<MposCardInfo> card;

        RecordingReadCardListener(AtomicReference<MposCardInfo> card) {
            this.card = card;
        }

        @Override public void readCardSuccess(MposCardInfo info) { card.set(info); }
        @Override public void requestInputPin(MposCardInfo info) { }
        @Override public void notifyReadCard() { }
        @Override public void notifyReadCardAndLowPower() { }
        @Override public void reswipeCard() { }
        @Override public void failReadCard() { }
        @Override public void cancelInputPin() { }
        @Override public void insertICcard() { }
        @Override public void operaTimeOut() { }
        @Override public void notifyInputPin() { }
        @Override public void failReadPin() { }
        @Override public void notifyInsertCard() { }
        @Override public void emvSecondIssuanceSuccess(MposCardInfo info) { }
        @Override public void emvSecondIssuanceFail(MposCardInfo info) { }
        @Override public void cancelReadCard() { }
    }
}
