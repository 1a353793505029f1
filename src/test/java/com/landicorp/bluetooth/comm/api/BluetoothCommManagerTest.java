package com.landicorp.bluetooth.comm.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/** Opening a Bluetooth link to a reader over Robolectric's fake adapter, device and socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothCommManagerTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    private Application app;
    private BluetoothCommManager manager;
    private BluetoothDevice device;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    private final CommunicationCallBack callback = new CommunicationCallBack() {
        @Override
        public void onSendOK() {
        }

        @Override
        public void onReceive(byte[] response) {
            received.add(response);
        }

        @Override
        public void onProgress(byte[] response) {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onError(int error, String message) {
        }

        @Override
        public void onHealthDataChange(byte[] healthInfo) {
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        // Each case gets a manager bound to this case's adapter.
        field(null, "instance").set(null, null);
        manager = BluetoothCommManager.getInstance(app);
        // The manager's timed waits (ConditionVariable.block) read the Android clock, which
        // Robolectric holds still; it is moved on with real time here so that they end.
        Thread clock = new Thread(() -> {
            while (running) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
    }

    @After
    public void tearDown() {
        manager.closeDevice();
        running = false;
    }

    @Test
    public void openWithParametersKeepsTheLinkItMade() {
        CommParameter param = new CommParameter(new BluetoothCommParam((short) 0),
                CommParameter.CommParamType.TYPE_BLUETOOTH);

        assertEquals(0, manager.openDevice(ADDRESS, param));
        assertTrue(manager.isConnected());
    }

    @Test
    public void openWithCallbackDeliversTheReadersReply() throws Exception {
        assertEquals(0, manager.openDevice(ADDRESS, callback));
        assertTrue(manager.isConnected());

        ShadowBluetoothSocket socket = shadowOf(socket());
        Thread exchange = new Thread(() -> manager.exchangeData(Arrays.asList((byte) 1, (byte) 2), 5000));
        exchange.setDaemon(true);
        exchange.start();
        // The reader answers once the request has gone out.
        for (int i = 0; i < 500 && socket.getOutputStreamSink().available() == 0; i++) {
            Thread.sleep(10);
        }
        byte[] reply = FrameBuilder.build(new CommData((byte) 68, Arrays.asList((byte) 9, (byte) 8))).toBytes();
        socket.getInputStreamFeeder().write(reply);
        socket.getInputStreamFeeder().flush();

        assertArrayEquals(new byte[] {9, 8}, received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void linkDropWhileTheDataTimerFiresDoesNotDeadlock() throws Exception {
        assertEquals(0, manager.openDevice(ADDRESS, callback, CommunicationMode.MODE_DUPLEX));
        Object sendLock = field(manager, "mSendLock").get(manager);
        Lock openLock = (Lock) field(manager, "openLock").get(manager);
        Thread control = (Thread) field(manager, "ctrlThread").get(manager);

        boolean timerGotOpenLock;
        // The data-wait timer holds mSendLock and then takes openLock.
        synchronized (sendLock) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            for (int i = 0; i < 500 && control.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(10);
            }
            assertEquals(Thread.State.BLOCKED, control.getState());
            timerGotOpenLock = openLock.tryLock(2, TimeUnit.SECONDS);
            if (timerGotOpenLock) {
                openLock.unlock();
            }
        }
        assertTrue(timerGotOpenLock);
    }

    @Test
    public void testParametersChosenForAnOpenAreUsed() throws Exception {
        // Parameter set 1: standard socket, no pairing, 3 s before connecting.
        CommParameter param = new CommParameter(new BluetoothCommParam((short) 1),
                CommParameter.CommParamType.TYPE_BLUETOOTH);

        manager.openDevice(ADDRESS, param);

        CommParamStore saved = new CommParamStore();
        assertTrue(saved.loadFromFile(new File(app.getFilesDir(), "btCommParam/btCommParams.xml").getPath()));
        assertEquals(3000, saved.getParam().XCP_getSleepTime());
    }

    @Test
    public void openWithPinAnswersThePairingRequestWithIt() throws Exception {
        final ShadowBluetoothSocket socket = shadowOf(socket());
        socket.blockConnect();
        Thread open = new Thread(() -> manager.openDeviceWithSetpin(ADDRESS, "4321", callback,
                CommunicationMode.MODE_DUPLEX));
        open.setDaemon(true);
        open.start();
        try {
            // The reader asks for a PIN while the link is being made.
            for (int i = 0; i < 500 && shadowOf(app).getRegisteredReceivers().stream().noneMatch(
                    w -> w.intentFilter.hasAction(BluetoothDevice.ACTION_PAIRING_REQUEST)); i++) {
                Thread.sleep(10);
            }
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN));
            for (int i = 0; i < 300 && shadowOf(device).getPin() == null; i++) {
                Thread.sleep(10);
            }
            assertArrayEquals("4321".getBytes(), shadowOf(device).getPin());
        } finally {
            socket.unblockConnect();
            open.join(15000);
        }
    }

    /** The socket the fake device hands out for the standard RFCOMM connection. */
    private BluetoothSocket socket() throws Exception {
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private static Field field(Object owner, String name) throws Exception {
        Field f = BluetoothCommManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
