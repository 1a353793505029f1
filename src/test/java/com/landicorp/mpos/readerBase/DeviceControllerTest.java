/*
 * Drives DeviceController's command queue over InstantLink, a fake link whose replies arrive
 * synchronously inside exchangeData, and checks the order of results, a failed send, the bytes
 * ReaderBase.emvProcess puts on the link and the broadcast when the link drops. The controller is
 * built on the application context and its private communicationManager field is replaced by
 * reflection, so no real device is opened. Each Cell counts down a latch when it succeeds or
 * fails, and the tests wait on those latches with a five-second limit.
 */
package com.landicorp.mpos.readerBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landicorp.mpos.data.EmvProcessResult;
import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The command queue against a link that answers at once, fails a send, or drops while idle.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {

    /** A link whose n-th send (from 0) returns sendResults[n]; a send that returns 0 is answered 9000 at once. */
    private static class InstantLink extends CommunicationManagerBase {
        /**
         * Return values for successive sends; once they run out, every further send returns 0.
         */
        private final int[] sendResults;
        private int sends;

        InstantLink(int... sendResults) {
            this.sendResults = sendResults;
        }

        @Override
        public int openDevice(String identifier, CommParameter param, CommunicationCallBack cb, CommunicationMode mode) {
            return 0;
        }

        @Override
        public int exchangeData(List<Byte> data, long timeout, CommunicationCallBack cb) {
            // sends indexes sendResults from 0, so with InstantLink(0, -1, 0) the second send
            // returns -1 and gets no reply.
            int ret = sends < sendResults.length ? sendResults[sends] : 0;
            sends++;
            if (ret == 0) {
                // onSendOK and onReceive both fire before exchangeData returns, the ordering the
                // first test checks.
                cb.onSendOK();
                // A bare 9000 status word, which the cells treat as success with no data.
                cb.onReceive(new byte[]{(byte) 0x90, 0x00});
            }
            return ret;
        }

        @Override
        public int exchangeData(List<Byte> data, long timeout) {
            return 0;
        }

        @Override
        public int cancelExchange() {
            return 0;
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public void closeDevice() {
        }
    }

    /** A command that records how it ended. */
    private static class Cell extends BaseCommandCell {
        final String name;
        final List<String> events;
        final CountDownLatch done;

        Cell(final String name, final List<String> events, final CountDownLatch done) {
            super("FF00");
            setCla((byte) 0x03);
            setIns((byte) 0x00);
            this.name = name;
            this.events = events;
            this.done = done;
            // Only the error listener is set; success arrives through onSuccess. Both paths count
            // the latch down, so a command that ends either way releases the waiting test.
            setErrorListener((code, msg) -> {
                events.add(name + " error " + code);
                done.countDown();
            });
        }

        @Override
        protected void onSuccess() {
            events.add(name + " ok");
            done.countDown();
        }
    }

    private static DeviceController controllerOn(CommunicationManagerBase link) throws Exception {
        DeviceController controller = new DeviceController(RuntimeEnvironment.getApplication());
        // Swaps in the fake link by reflection, so the name must match DeviceController's private
        // field.
        Field f = DeviceController.class.getDeclaredField("communicationManager");
        f.setAccessible(true);
        f.set(controller, link);
        return controller;
    }

    @Test
    public void replyBeforeSendReturnsAndFailedSendDoNotHoldUpTheQueue() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<String>());
        CountDownLatch fast = new CountDownLatch(1);
        // Results 0, -1, 0: the first command's send succeeds, the second's fails and the third's
        // succeeds.
        DeviceController controller = controllerOn(new InstantLink(0, -1, 0));
        controller.sendCommand(new Cell("fast", events, fast));
        // The first command is awaited alone, so its reply is checked before anything else is
        // queued.
        assertTrue("a reply that comes before exchangeData returns is lost", fast.await(5, TimeUnit.SECONDS));

        CountDownLatch both = new CountDownLatch(2);
        // The failed send is reported as -2, not the -1 the link returned, and the command queued
        // after it still runs and succeeds.
        controller.sendCommand(new Cell("failed", events, both));
        controller.sendCommand(new Cell("next", events, both));
        assertTrue(events.toString(), both.await(5, TimeUnit.SECONDS));
        // The list is synchronized because the callbacks may run on another thread than the test.
        assertEquals("[fast ok, failed error -2, next ok]", events.toString());
    }

    @Test
    public void emvProcessSendsTheCallersResponses() throws Exception {
        final List<Byte> sent = Collections.synchronizedList(new ArrayList<Byte>());
        final CountDownLatch exchanged = new CountDownLatch(1);
        ReaderBase reader = new ReaderBase(RuntimeEnvironment.getApplication());
        // Replaces ReaderBase's private impl field with a controller on a link that records each
        // frame it is given.
        Field f = ReaderBase.class.getDeclaredField("impl");
        f.setAccessible(true);
        f.set(reader, controllerOn(new InstantLink() {
            @Override
            public int exchangeData(List<Byte> data, long timeout, CommunicationCallBack cb) {
                // Records the frame bytes, then lets InstantLink answer 9000 as usual.
                sent.addAll(data);
                exchanged.countDown();
                return super.exchangeData(data, timeout, cb);
            }
        }));
        List<Response2> responses = new ArrayList<>();
        // One element: tag 8A, length 2, value 30 30.
        responses.add(new Response2(new byte[]{(byte) 0x8A}, 2, null, new byte[]{0x30, 0x30}));
        reader.emvProcess(responses, new BasicReaderListeners.EMVProcessListener() {
            @Override
            public void onEMVProcessSucc(EmvProcessResult result) {
            }

            @Override
            public void onError(int errCode, String errMessage) {
            }
        });
        // Waits only for the send; the listener's outcome is not checked here.
        assertTrue(exchanged.await(5, TimeUnit.SECONDS));
        byte[] frame = new byte[sent.size()];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = sent.get(i);
        }
        // cell FF81, CLA 12, INS 00, Lc 0004, the caller's 8A 02 3030, Le 00
        assertEquals("FF81120000048A02303000", StringUtil.byte2HexStr(frame).toUpperCase());
    }

    @Test
    public void linkLostWhileIdleBroadcastsClose() throws Exception {
        DeviceController controller = controllerOn(new InstantLink());
        // Reports error 20 while no command is pending; the last broadcast sent must carry
        // deviceState close.
        controller.onError(20, "link lost");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("close", sent.get(sent.size() - 1).getStringExtra("deviceState"));
    }
}
