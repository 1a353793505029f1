/*
 * Drives FileDownloader2 through a whole download over a fake link that answers each command byte,
 * and checks that a suspend request made while the first data block is sent ends the download with
 * ERR_SUSPENDED. The fake reader calls back into the downloader from inside exchangeData, so
 * suspendDownload runs on the downloader's own send path. The test then waits on a queue that the
 * download callback fills with an error code, or with 0 on completion.
 */
package com.landicorp.download;

import static org.junit.Assert.assertEquals;

import com.landicorp.bluetooth.comm.api.DownloadCallback;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A file download over the old protocol, against a reader that answers each step. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloader2Test {

    /**
     * Gives each run a fresh directory for the download file, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Answers the old-protocol steps; the user asks to suspend when the first data block goes out. */
    private static class OldProtocolReader extends CommunicationManagerBase {
        final FileDownloader2 downloader;
        /**
         * Counts the 0x00 frames seen; the test asserts it stays at 1, so no further data block
         * goes out after the suspend.
         */
        int blocks;

        OldProtocolReader(FileDownloader2 downloader) {
            this.downloader = downloader;
        }

        @Override
        public int exchangeData(List<Byte> data, long timeout, CommunicationCallBack cb) {
            // The first byte of the frame picks the reply; masking with 0xff makes a 0xFF byte
            // compare as 255 rather than -1.
            int cmd = data.get(0) & 0xff;
            // Every frame is reported sent before any reply, and both callbacks fire synchronously
            // inside this call.
            cb.onSendOK();
            if (cmd == 0x50) {
                cb.onReceive(new byte[]{0x50, 0, 0, (byte) 0xFF, (byte) 0xFF});
            } else if (cmd == 0x06) {
                cb.onReceive(new byte[]{0x06});
            } else if (cmd == 0xFF) {
                cb.onReceive(new byte[]{0x06, 'S'});
            } else if (cmd == 0x00 && ++blocks == 1) {
                downloader.suspendDownload();
            }
            return 0;
        }

        @Override public int openDevice(String identifier, CommParameter param, CommunicationCallBack cb, CommunicationMode mode) { return 0; }
        @Override public int exchangeData(List<Byte> data, long timeout) { return 0; }
        @Override public int cancelExchange() { return 0; }
        @Override public boolean isConnected() { return true; }
        @Override public void closeDevice() { }
    }

    @Test
    public void suspendDuringADownloadStopsIt() throws Exception {
        // A 2048-byte file that starts with the four ASCII bytes CTRL and is zero after them.
        byte[] content = new byte[2048];
        System.arraycopy("CTRL".getBytes(), 0, content, 0, 4);
        File file = folder.newFile("ctrl.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Receives either the error code from onDownloadError or 0 from onDownloadComplete.
        final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
        FileDownloader2 downloader = new FileDownloader2();
        OldProtocolReader reader = new OldProtocolReader(downloader);
        downloader.download(reader, file.getPath(), new DownloadCallback() {
            @Override public void onDownloadProgress(int current, int total) { }
            @Override public void onDownloadError(int errorCode) { results.add(errorCode); }
            @Override public void onDownloadComplete() { results.add(0); }
        });
        // poll returns null if neither callback fires within five seconds, which fails this
        // assertion.
        assertEquals(Integer.valueOf(FileDownloader2.ERR_SUSPENDED), results.poll(5, TimeUnit.SECONDS));
        // Exactly one data frame was sent, so the suspend took effect before a second block.
        assertEquals(1, reader.blocks);
    }
}
