package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import com.landicorp.util.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    public static final int ERROR_CODE_BUSY = -5;

    public static final int ERROR_BUSY = -11;

    public static final int STATE_IDLE = 0;

    public static final int STATE_CONNECTED2 = 2;

    private static Context appContext;
    private static BluetoothDevice connectedDevice = null;
    private ConnectThread connectThread;
    /**
     * These static flags are shared by every instance, not kept per manager.
     */
    private static boolean bondAttempted = false;
    private boolean abroadVersion = false;
    private static boolean closeRequested = false;
    private Lock openLock = null;
    private Lock dataLock = null;
    private BluetoothAdapter bluetoothAdapter;
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;
    private static boolean connectReceiverRegistered = false;
    private ConditionVariable connectCondition = null;
    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread connectBroadcastThread = null;
    private Handler connectBroadcastHandler = null;

    private boolean setupFailed = false;
    private boolean aborted = false;

    private short pairResult = -1;
    private ControlThread ctrlThread = null;
    private UnpackThread unpackThread = null;
    private ConditionVariable interruptCondition = null;
    private boolean broadcastReady = false;
    private boolean breakRequested = false;

    private int retryCount2 = 0;
    private boolean autoReconnect = false;

    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private FrameParser frameParser = null;
    private byte frameChecksum = (byte) 0;
    private Object bufferLock = new Object();
    private List<Byte> downloadBuffer;
    private boolean downloadIdle = true;
    private DownloadState downloadState;
    private boolean downloading;
    private ConditionVariable downloadCondition;
    private boolean awaitingReply;
    private byte[] receiveBuffer2;
    private int downloadLength;
    private DownloadCallback downloadCallback;
    private DownloadCallback downloadCallback2;
    private boolean downloadCancelled;
    private int lastError = -1;
    private boolean bluetoothEnabled = false;

    private ConditionVariable enableCondition = null;

    private BluetoothAdapter defaultAdapter = null;

    public enum DeviceType {
        TYPE_LANDI,
        TYPE_NEWLAND,
        TYPE_PAX
    }

    private enum DownloadState {DOWNLOAD_START, DOWNLOAD_END, DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR}

    /**
     * These are the receive parse states, listed in the order the parser steps through one frame,
     * from STX to ETX.
     */
    private enum FrameState {STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX,}

    private enum ConnectState {NOTSTART, START, FINISHED}

    /**
     * 打开蓝牙
     */
    private synchronized int openDevice3(final String identifiers) {
        long elapsedTimes = 0;
        int retValue = -2;

        // openLock is held for the whole open, on top of the method lock, so every return path
        // below must call unlock first.
        openLock.lock();

        // An already open link returns 0 without resetting any state.
        if (this.connected) {
            openLock.unlock();
            return 0;
        }
        Logger.d("BluetoothCommManager", "openDeviceForReconnect(String identifiers)");
        Logger.d("BluetoothCommManager", "mac=" + identifiers);

        // The frame parser state is reset under bufferLock, the lock guarding these buffers, so no
        // half-parsed frame from an earlier link survives into this one.
        synchronized (this.bufferLock) {
            this.frameState = FrameState.STX;
            this.receiveBuffer.clear();
            this.frameBuffer.clear();
            this.frameParser = new FrameParser();
            this.frameChecksum = 0;
        }
        this.lastError = -1;

        this.breakRequested = true;
        bondAttempted = false;
        this.dataLock = new ReentrantLock();
        closeRequested = false;
        this.setupFailed = false;
        this.aborted = false;
        this.retryCount2 = 0;
        this.pairResult = -1;
        this.autoReconnect = false;
        // The address is checked only after the state reset, so a bad address still leaves the
        // flags cleared. It returns -1, unlike the -2 used for connect failures.
        if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
            Logger.e("BluetoothCommManager", "bluetooth device is not legal,"
                    + identifiers);
            openLock.unlock();
            return -1;
        }
        bluetoothAdapter = defaultAdapter;
        // connectedDevice is static, so it is shared by all instances and set before Bluetooth is
        // switched on.
        BluetoothDevice device = connectedDevice = bluetoothAdapter.getRemoteDevice(identifiers);

        if (!bluetoothAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
            HandlerThread broadcastThreadBt = new HandlerThread(
                    "BluetoothOPThread");
            broadcastThreadBt.start();
            Handler broadcastHandlerBt = new Handler(broadcastThreadBt.getLooper());
            try {
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                appContext.registerReceiver(mStateReceiver, new IntentFilter(
                        BluetoothAdapter.ACTION_STATE_CHANGED), null,
                        broadcastHandlerBt);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager", "IllegalStateException--1-6-");
                // On failure the looper thread made for the receiver is quit, so it does not
                // outlive the call.
                broadcastThreadBt.quit();
                openLock.unlock();
                return -2;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager",
                        "registerReceiver-unknow Exception catched--18--");
                broadcastThreadBt.quit();
                openLock.unlock();
                return -2;
            }

            // If enable() is refused, the state receiver is removed and the thread quit before
            // returning -2.
            if (!bluetoothAdapter.enable()) {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
                try {
                    appContext.unregisterReceiver(this.mStateReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");

                } catch (Exception e) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--49--");
                }
                broadcastThreadBt.quit();
                openLock.unlock();
                return -2;
            }

            // Waits up to 10 s for the adapter to come on. The outcome is read from
            // bluetoothEnabled after the wait, not from whether the wait timed out.
            this.enableCondition.block(10000);
            // A ConditionVariable stays open after open(), so it is closed here to make the next
            // block wait again.
            this.enableCondition.close();
            try {
                appContext.unregisterReceiver(mStateReceiver);
            } catch (IllegalArgumentException e) {
                Logger.d("BluetoothCommManager", "IllegalArgumentException");
            } catch (Exception e) {
                Logger.d("BluetoothCommManager",
                        "--unknown Exception catched--50--");
            }
            broadcastThreadBt.quit();
            if (!this.bluetoothEnabled) {
                openLock.unlock();
                return -2;
            }
        }

        // Discovery is cancelled before connecting, since an ongoing scan slows connection setup.
        if (bluetoothAdapter.isDiscovering()) {
            Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
            bluetoothAdapter.cancelDiscovery();
        }

        this.broadcastThread = new HandlerThread(
                "landirobertbluetoothmangerbroadcastthread");
        this.broadcastThread.start();
        this.broadcastHandler = new Handler(this.broadcastThread.getLooper());
        IntentFilter it = new IntentFilter();
        it.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Highest priority, so this receiver is offered the pairing request ahead of
        // lower-priority receivers.
        it.setPriority(Integer.MAX_VALUE);
        try {
            appContext.registerReceiver(this.pairingReceiver, it, null,
                    this.broadcastHandler);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager", "IllegalStateException--2-6-");
            this.broadcastThread.quit();
            openLock.unlock();
            return -2;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager",
                    "registerReceiver-unknow Exception catched--19--");
            this.broadcastThread.quit();
            openLock.unlock();
            return -2;
        }
        this.broadcastReady = false;

        Logger.d("BluetoothCommManager",
                "opendeviceForReconnect()--ConnectStateReceiverRegistered="
                        + connectReceiverRegistered);
        // The static flag is shared across instances. The stale ACL receiver is removed first, and
        // an IllegalArgumentException here only means it was not registered.
        if (!connectReceiverRegistered) {
            try {
                appContext.unregisterReceiver(aclReceiver);
                connectReceiverRegistered = false;
            } catch (IllegalArgumentException e) {
                Logger.d("BluetoothCommManager", "Receiver not registered--10--");
            } catch (Exception e) {
                Logger.d("BluetoothCommManager",
                        "--unknown Exception catched--51--");
            }
            this.connectBroadcastThread = new HandlerThread(
                    "landibluetoothmangerbroadcastthreadconnect");
            this.connectBroadcastThread.start();
            this.connectBroadcastHandler = new Handler(
                    this.connectBroadcastThread.getLooper());
            IntentFilter itConnect = new IntentFilter();
            itConnect.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            itConnect.setPriority(Integer.MAX_VALUE);
            try {
                appContext.registerReceiver(aclReceiver, itConnect, null,
                        this.connectBroadcastHandler);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager", "IllegalStateException--3-6-");
                // If the ACL receiver cannot be registered, the pairing receiver and both looper
                // threads are torn down as well, so nothing from this attempt stays registered.
                this.broadcastThread.quit();
                try {
                    appContext.unregisterReceiver(this.pairingReceiver);
                } catch (IllegalArgumentException e2) {
                    Logger.e("BluetoothCommManager",
                            "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-6");
                } catch (Exception e2) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--52--");
                }
                this.connectBroadcastThread.quit();

                openLock.unlock();
                return -2;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager",
                        "registerReceiver-unknow Exception catched--20--");
                this.broadcastThread.quit();
                try {
                    appContext.unregisterReceiver(this.pairingReceiver);
                } catch (IllegalArgumentException e2) {
                    Logger.e("BluetoothCommManager",
                            "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-6");
                } catch (Exception e2) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--52--");
                }
                this.connectBroadcastThread.quit();

                openLock.unlock();
                return -2;
            }
            connectReceiverRegistered = true;
        }

        this.setupSuccess = false;

        // As a daemon, the connect thread does not keep the process alive.
        this.connectThread = new ConnectThread(device);

        this.connectThread.setDaemon(true);
        this.connectThread.start();

        // The device state goes to 1 while connecting, then to 2 on success or 0 on failure below.
        setDeviceState(1);
        long startTimes = System.currentTimeMillis();
        // Returns when connectCondition is opened or after 60 s, whichever comes first.
        this.connectCondition.block(60000);
        this.connectCondition.close();

        long stopTimes = System.currentTimeMillis();
        elapsedTimes = stopTimes - startTimes;

        // The pairing receiver is only needed while connecting, so it is removed whatever the
        // outcome.
        this.broadcastThread.quit();
        try {
            appContext.unregisterReceiver(this.pairingReceiver);
        } catch (IllegalArgumentException e) {
            Logger.e("BluetoothCommManager",
                    "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--16");
        } catch (Exception e) {
            Logger.d("BluetoothCommManager",
                    "--unknown Exception catched--53--");
        }

        // On success the ACL receiver stays registered and connectReceiverRegistered stays true,
        // so later disconnects are still received.
        if (this.setupSuccess) {
            Logger.e("BluetoothCommManager", "creat CtrlThread");
            this.ctrlThread = new ControlThread();
            this.ctrlThread.start();

            Logger.e("BluetoothCommManager", "creat UnpackDataThread");
            this.unpackThread = new UnpackThread();
            this.unpackThread.start();

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            this.connected = true;
            this.disconnecting = false;
            retValue = 0;

            this.connectThread = null;
            Logger.e("BluetoothCommManager", "connecting bluetooth success");
            setDeviceState(2);
            openLock.unlock();
        } else {
            Logger.e("BluetoothCommManager", "mSetupConnectionSuccess="
                    + this.setupSuccess);

            // On failure the ACL receiver and its thread are released and the static flag is
            // cleared, so the next open registers them afresh.
            if (this.connectBroadcastThread != null) {
                this.connectBroadcastThread.quit();
                this.connectBroadcastThread = null;
            } else {
                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
            }
            try {
                appContext.unregisterReceiver(aclReceiver);
                connectReceiverRegistered = false;
            } catch (IllegalArgumentException e) {
                Logger.d("BluetoothCommManager", "Receiver not registered--133--");
            } catch (Exception e) {
                Logger.d("BluetoothCommManager",
                        "--unknown Exception catched--54--");
            }
            this.setupFailed = true;
            setDeviceState(0);

            // cancel3 runs on its own thread and the wait for it is capped at 10 s, so a cancel
            // that blocks cannot hold openLock longer than that.
            if (this.connectThread != null) {
                new Thread() {
                    @Override
                    public void run() {
                        BluetoothCommManager.this.connectThread.cancel3();
                        BluetoothCommManager.this.interruptCondition.open();
                    }
                }.start();
                this.interruptCondition.block(10000);
                this.interruptCondition.close();

                ConnectThread temp = this.connectThread;
                try {
                    temp.interrupt();
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager",
                            "Exception-1-thread_temp.interrupt Exception:"
                                    + e);
                }
                this.connectThread = null;
            }

            Logger.e("BluetoothCommManager", "connecting bluetooth failed");
            openLock.unlock();

            // The wait above is capped at 60000 ms, so more than 59000 ms elapsed means the
            // connect timed out and reports -3. A connect that failed sooner reports -2. For
            // example, 60012 ms gives -3 and 3400 ms gives -2.
            if (elapsedTimes > 59000)
                return -3;
            else
                return -2;
        }
        // This is reached only from the success branch, with retValue 0.
        return retValue;
    }

    @Override
    public void downLoad(String filePath, DownloadCallback dlCB) {
        Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad(path, dlCB) begin");
        // downloadCallback2 is set before the checks so that -6 and -7 reach this call's callback.
        // downloadCallback is set only once a download actually starts.
        this.downloadCallback2 = dlCB;
        this.downloadCancelled = false;

        // Every error is reported on a new thread, so the callback never runs on the caller's
        // thread. The codes are -6 when not open, -7 when a download is already running, and -3
        // when the probe fails.
        if (!this.connected) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "Device is not open");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            // The thread reads the field downloadCallback2 when it runs, not the parameter, so a
            // later call can change which callback receives the error.
            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-6);
                }
            }.start();
        } else if (this.downloading) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "is downloading state,you cann't download again");

            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-7);
                }
            }.start();
        } else {
            // A new ConditionVariable per download means an open left over from an earlier run
            // cannot release this wait.
            this.downloadCondition = new ConditionVariable();
            this.downloadCallback = dlCB;
            this.downloading = true;
            this.downloadState = DownloadState.DOWNLOAD_START;
            this.downloadIdle = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            for (int i = 0; i < this.receiveBuffer2.length; i++) {
                this.receiveBuffer2[i] = 0;
            }
            Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath);
            // The device is probed with the single byte 0x80 and its reply decides which protocol
            // to use. The reply is expected to arrive in receiveBuffer2 with downloadState set.
            if (this.abroadVersion) {
                // Probe with 0x80 to find out whether the device speaks the new protocol
                this.downloadBuffer.clear();
                this.downloadBuffer.add(Byte.valueOf((byte) 0x80));
                this.awaitingReply = false;
                this.downloadIdle = true;
                this.downloadLength = 0;
                for (int i = 0; i < this.receiveBuffer2.length; i++) {
                    this.receiveBuffer2[i] = 0;
                }

                // A negative result means the probe could not be exchanged within 2000 ms, and the
                // download stops with -3.
                int result = exchangeDataInternal(this.downloadBuffer, 2000);
                if (result < 0) {
                    Logger.d("BluetoothCommManager", LogPrefix.get() + "downloadSendData failed");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    new Thread() {
                        @Override
                        public void run() {
                            if (downloadCallback != null)
                                downloadCallback.onDownloadError(-3);
                        }
                    }.start();
                    return;
                }
                Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition block");
                // Waits up to 10 s for the probe's reply before reading downloadState.
                this.downloadCondition.block(10000);
                this.downloadCondition.close();
                Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition close");
                Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownloadState=" + this.downloadState);
                switch (this.downloadState) {
                    case DOWNLOAD_RECEIVE:
                        // The check below needs at least two reply bytes, and a shorter reply
                        // fails with -3.
                        if (this.downloadLength < 2) {
                            Logger.e("BluetoothCommManager", LogPrefix.get() + "downloadRcvLen==0");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            new Thread() {
                                @Override
                                public void run() {
                                    if (downloadCallback != null)
                                        downloadCallback.onDownloadError(-3);
                                }
                            }.start();
                            return;
                        }
                        byte tmprcv1 = this.receiveBuffer2[0];
                        byte tmprcv2 = this.receiveBuffer2[1];
                        // A reply passes this check when either the first byte is 0x80 (-128 as a
                        // signed byte) or the second byte is 1. It is rejected only when both
                        // differ.
                        if ((tmprcv1 != -128) && (tmprcv2 != 1)) {
                            Logger.e("BluetoothCommManager", LogPrefix.get() + "(tmprcv1!=0x80)&&(tmprcv2!=0x01)");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            new Thread() {
                                @Override
                                public void run() {
                                    if (downloadCallback != null)
                                        downloadCallback.onDownloadError(-3);
                                }
                            }.start();
                            return;
                        }
                        // A valid probe reply selects the new protocol path.
                        downloadFile(filePath, dlCB);
                        return;
                    case DOWNLOAD_ERROR:
                        Logger.e("BluetoothCommManager", LogPrefix.get() + "DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        new Thread() {
                            @Override
                            public void run() {
                                if (downloadCallback != null)
                                    downloadCallback.onDownloadError(-3);
                            }
                        }.start();
                        return;
                    // No reply to the probe within 10 s is taken to mean the device only speaks
                    // the old protocol, so the download continues that way instead of failing.
                    case DOWNLOAD_TIMEOUT:
                        Logger.e("BluetoothCommManager", LogPrefix.get() + "old protocal");
                        prepareDownload(filePath, dlCB, null);
                        return;
                    default:
                        Logger.e("BluetoothCommManager", LogPrefix.get() + "default--DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        new Thread() {
                            @Override
                            public void run() {
                                if (downloadCallback != null)
                                    downloadCallback.onDownloadError(-3);
                            }
                        }.start();
                        return;
                }
            }
            Logger.d("BluetoothCommManager", LogPrefix.get() + "bAbroadVersion=false,old protocal");
            prepareDownload(filePath, dlCB, null);
        }
    }

    public void downLoadByType(String filePath, DownloadCallback dlCB,
                               DeviceType mType) {
        Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad(path, dlCB, mType) begin");
        this.downloadCallback2 = dlCB;
        this.downloadCancelled = false;

        if (!this.connected) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "Device is not open");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-6);
                }
            }.start();
        } else if (this.downloading) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "is downloading state,you cann't download again");

            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-7);
                }
            }.start();
        } else {
            this.downloadCondition = new ConditionVariable();
            this.downloadCallback = dlCB;
            this.downloading = true;
            this.downloadState = DownloadState.DOWNLOAD_START;
            this.downloadIdle = false;
            this.awaitingReply = false;
            this.downloadLength = 0;

            for (int i = 0; i < this.receiveBuffer2.length; i++) {
                this.receiveBuffer2[i] = 0;
            }
            Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath);

            // Only the old protocol is handled here, and the device type is passed through to
            // prepareDownload.
            if (!this.abroadVersion) {
                Logger.d("BluetoothCommManager", LogPrefix.get() + "bAbroadVersion=false,old protocal");
                prepareDownload(filePath, dlCB, mType);
            }
        }
    }

    @Override
    public void downLoad(String filePath, DownloadCallback dlCB,
                         String hardcfg) {
        Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad(path, dlCB, hardcfg) begin");
        Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath + ",hardcfg=" + hardcfg);
        this.downloadCallback2 = dlCB;
        this.downloadCancelled = false;
        if (!this.connected) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "Device is not open");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-6);
                }
            }.start();
        } else if (this.downloading) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "is downloading state,you cann't download again");

            new Thread() {
                @Override
                public void run() {
                    if (downloadCallback2 != null)
                        downloadCallback2.onDownloadError(-7);
                }
            }.start();
        } else {
            this.downloadCondition = new ConditionVariable();
            this.downloadCallback = dlCB;
            this.downloading = true;

            // The old protocol downloads with the hardware config, and the other protocol only
            // logs.
            if (!this.abroadVersion) {
                Logger.d("BluetoothCommManager", LogPrefix.get() + "bAbroadVersion=false,old protocal");
                downLoadWithConfig(filePath, dlCB, hardcfg);
            } else {
                Logger.d("BluetoothCommManager", LogPrefix.get() + "no support");
            }
        }
    }
}
