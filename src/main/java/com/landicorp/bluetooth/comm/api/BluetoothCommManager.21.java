package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.io.IOException;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    public static final int ERROR_CONNECT_FAILED = -3;
    public static final int ERROR_INVALID_ARGUMENT = -4;
    public static final int ERROR_CODE_BUSY = -5;
    public static final int ERROR_TIMEOUT_CODE = -12;
    public static final int ERR_WRITE = -13;
    public static final int ERR_READ = -14;
    public static final int MODE_SPP = 1;
    public static final int CHANNEL_6 = 6;
    /**
     * Static, so the flag is shared by every instance and by all their connect threads.
     */
    private static boolean bondAttempted = false;
    /**
     * Static, so all instances post timeout events to one handler; a null handler means timeouts
     * are dropped.
     */
    private static Handler messageHandler = null;
    private Lock openLock = null;
    private Lock dataLock = null;
    private boolean openInProgress = false;
    private Object mSendLock = new Object();
    private DeviceSearchListener discoverListener = null;
    private BluetoothAdapter defaultAdapter = null;
    private Object adapterLock = new Object();
    private Object mDiscoverLock = new Object();

    public interface StatusListener {
        void onResult(int i);
    }

    private class ConnectThread extends Thread {
        private int retryCount;
        private BluetoothSocket socket;

        public void cancel3() {
            try {
                Logger.d("BluetoothCommManager", "SetupConnectionThread--cancel()");
                // When bondAttempted is set, the socket is closed at once without waiting for
                // dataLock.
                if (BluetoothCommManager.bondAttempted) {
                    Logger.d("BluetoothCommManager", "SetupConnectionThread--cancel()--readBlockFlag=" + BluetoothCommManager.bondAttempted);
                    if (this.socket != null) {
                        this.socket.close();
                        this.socket = null;
                        return;
                    }
                    return;
                }
                // Wait up to one second for the socket lock, then close the socket either way
                boolean flag;
                try {
                    flag = BluetoothCommManager.this.dataLock.tryLock(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    flag = false;
                }
                Logger.d("BluetoothCommManager", "SetupConnectionThread--cancel()--get socketObjectLock");
                // The socket is closed even if the lock wait timed out or was interrupted.
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }
                // Unlock only when tryLock succeeded, because the close above also runs without
                // the lock.
                if (flag) {
                    BluetoothCommManager.this.dataLock.unlock();
                }
            } catch (IOException e) {
                Logger.error("BluetoothCommManager", "unable to close socket,socket during connection failure", e);
            }
        }
    }

    private class ScanTimeoutTask extends TimerTask {
        public void run() {
            Logger.e("BluetoothCommManager", "ScanTimeoutTask--run()");
            BluetoothCommManager.this.stopDiscovery2();
        }
    }

    private class WaitDataTimeoutTask extends TimerTask {
        public void run() {
            // Takes mSendLock before openLock; other code that holds both should keep this order
            // to avoid deadlock.
            synchronized (BluetoothCommManager.this.mSendLock) {
                BluetoothCommManager.this.openLock.lock();
                if (BluetoothCommManager.messageHandler != null) {
                    Logger.d("BluetoothCommManager", "WaitDataTimeoutTask-send data timeout error handle event");
                    Message message = BluetoothCommManager.messageHandler.obtainMessage();
                    // The handler tells events apart by arg1: 14 here, 5 for the ack timeout.
                    message.arg1 = 14;
                    message.obj = null;
                    message.sendToTarget();
                }
                BluetoothCommManager.this.openLock.unlock();
            }
        }
    }

    private class WaitAckTimeoutTask extends TimerTask {
        public void run() {
            BluetoothCommManager.this.openLock.lock();
            Logger.d("BluetoothCommManager", "WaitAckTimeoutTask--DeviceState=" + BluetoothCommManager.this.getDeviceState());
            // The ack timeout is reported only in device states 3 or 5; in any other state it is
            // ignored.
            if ((BluetoothCommManager.this.getDeviceState() == 3 || BluetoothCommManager.this.getDeviceState() == 5) && BluetoothCommManager.messageHandler != null) {
                Logger.d("BluetoothCommManager", "WaitAckTimeoutTask-send ack timeout error handle event");
                Message message = BluetoothCommManager.messageHandler.obtainMessage();
                message.arg1 = 5;
                message.obj = null;
                message.sendToTarget();
            }
            BluetoothCommManager.this.openLock.unlock();
        }
    }

    private enum DownloadState {
        DOWNLOAD_START,
        DOWNLOAD_END,
        DOWNLOAD_SEND_OK,
        DOWNLOAD_RECEIVE,
        DOWNLOAD_TIMEOUT,
        DOWNLOAD_ERROR
    }

    public enum DeviceType {
        TYPE_LANDI,
        TYPE_NEWLAND,
        TYPE_PAX
    }

    private enum ConnectState {
        NOTSTART,
        START,
        FINISHED
    }

    private class DiscoverHandler extends Handler {
        @SuppressLint("HandlerLeak")
        public DiscoverHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            synchronized(mDiscoverLock) {
                if(msg.what == 1 && discoverListener != null){
                    Logger.d("BluetoothCommManager", "complete search because stopDiscovery or timeout! isSearchComplete:" + openInProgress);
                    // openInProgress acts as a "search complete" flag, so discoverComplete fires
                    // once even if several what == 1 messages arrive. It must be reset before the
                    // next search can report again.
                    if(!openInProgress){
                        openInProgress = true;
                        discoverListener.discoverComplete();
                    }
                }
            }
        }
    }

    private class AdapterHandler extends Handler {
        public AdapterHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            synchronized(adapterLock){
                if(msg.what == 1){
                    // The adapter is fetched on this handler's looper, then one thread waiting on
                    // adapterLock is woken. notify runs while holding that same monitor, as it
                    // must.
                    defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    adapterLock.notify();
                }
            }
        }
    }

    /**
     * Frame fields in the order they are declared here, each high byte before its low byte.
     */
    private enum FrameState {
        STX,
        FRAMETYPE,
        FRAMENUMBER_HI,
        FRAMENUMBER_LO,
        FRAMELENGTH_HI,
        FRAMELENGTH_LO,
        FRAMEDATA,
        FRAMELRC,
        FRAMEETX
    }
}
