package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 蓝牙模式下的连接管理类
 *
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice remoteDevice;
    private static Context appContext;

    private Lock openLock = null;
    private Lock dataLock = null;
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;

    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;
    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread connectBroadcastThread = null;
    private Handler connectBroadcastHandler = null;
    private boolean setupFailed = false;
    private boolean bondedLastTime = false;
    private boolean aborted = false;
    private boolean openInProgress = false;
    private boolean aborted2 = false;
    private short pairMode = -1;
    private short pairResult = -1;

    public static final int ERROR_CODE_BUSY = -5;
    public static final int ERROR_BUSY = -11;
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;


    private static final String TAG = "BluetoothCommManager";


    /**
     * These statics are shared by every instance of the manager and survive across opens.
     */
    private static boolean connectReceiverRegistered = false;

    private static boolean bondAttempted = false;

    public final static int CONNECT_TIMEOUT_MS = 50;

    private static boolean closeRequested = false;
    private static BluetoothDevice connectedDevice = null;
    private static boolean discoveryActive = false;

    private ConnectThread connectThread;

    private ControlThread ctrlThread = null;
    private UnpackThread unpackThread = null;
    private ConditionVariable interruptCondition = null;
    private int retryCount = 0;

    private String deviceAddress = null;
    private boolean connectingFlag = false;
    private int bondCount = 0;

    private boolean broadcastReady = false;
    private int commMode = -1;
    private boolean breakRequested = false;

    // 连接设备类型
    public static enum DeviceType {
        TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX
    }

    private int createBondCount = 0;
    private int retryCount2 = 0;
    private boolean autoReconnect = false;

    private Timer scanTimeoutTimer = null;

    /**
     * frameState starts at STX and is set back to STX on every open.
     */
    private static enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
    }

    private static enum ConnectState {
        NOTSTART, START, FINISHED
    }

    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0x00;
    private Object bufferLock = new Object();
    private boolean userBreak = false;

    private boolean pairing = false;
    private int lastError = -1;
    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;

    private BluetoothAdapter defaultAdapter = null;

    /**
     * Opens the link to the device with this MAC and blocks the caller until it is up or has
     * failed. It returns 0 on success or if already connected, -1 for a malformed address, -2 for
     * any other failure and -3 when the connect wait ran into its 60 s limit. Every return path
     * releases openLock first, so any new exit must unlock too.
     */
    @Override
    public synchronized int openDevice(String identifiers) {

        int reVal = 0;
        openLock.lock();

        // An existing connection is reused as is. No state is reset and 0 is returned.
        if (connected) {
            openLock.unlock();
            return reVal;
        } else {
            Logger.d(TAG, "openDevice(String identifiers)");
            Logger.d(TAG, "mac=" + identifiers);
            Logger.d(TAG, "commMode = MODE_MASTERSLAVE");
            openInProgress = true;

            CommunicationManagerBase.stopSearchDevices();

            deviceAddress = identifiers;

            // Per-attempt counters and flags are cleared so nothing from an earlier open affects
            // pairing or retry decisions.
            connectingFlag = false;
            retryCount = 0;
            bondCount = 0;
            commMode = 0;

            lastError = -1;

            breakRequested = false;
            pairCondition = new ConditionVariable();
            createBondCount = 0;
            userBreak = false;
            bondAttempted = false;
            pairing = false;

            dataLock = new ReentrantLock();
            closeRequested = false;
            setupFailed = false;
            aborted = false;
            aborted2 = false;
            retryCount2 = 0;
            pairResult = -1;
            autoReconnect = false;

            if (scanTimeoutTimer != null) {
                Logger.d(TAG, "cancel mScanTimeoutTimer--2");
                scanTimeoutTimer.cancel();
                scanTimeoutTimer = null;
            }

            // The parser state is reset under bufferLock so a reader of these buffers never sees
            // them half cleared. Each open starts parsing at STX with an empty buffer and a zero
            // checksum.
            synchronized (bufferLock) {
                frameState = FrameState.STX;
                receiveBuffer.clear();
                frameBuffer.clear();
                frameParser = new FrameParser();
                frameChecksum = 0x00;
            }

            // The address must be six uppercase hex pairs separated by colons. For example,
            // "00:11:22:AA:BB:CC" passes, while lowercase or dash-separated forms return -1.
            boolean valid = BluetoothAdapter.checkBluetoothAddress(identifiers);
            if (!valid) {
                Logger.e(TAG, "bluetooth device is not legal," + identifiers);
                openLock.unlock();
                return -1;

            } else {
                bluetoothAdapter = defaultAdapter;

                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifiers);
                remoteDevice = device;

                // The static connectedDevice is set before any connection exists. It names the
                // target of this attempt, not a confirmed link.
                connectedDevice = device;

                // 蓝牙未打开时先打开蓝牙并等待状态广播
                if (!bluetoothAdapter.isEnabled()) {
                    Logger.e(TAG, "Bluetooth is not open,opening now!");

                    HandlerThread tp = new HandlerThread("BluetoothOPThread");
                    tp.start();
                    Handler bHandler = new Handler(tp.getLooper());

                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    try {
                        // The state receiver runs on its own HandlerThread because this thread is
                        // about to sit in enableCondition.block. If the receiver shared a looper
                        // with a blocked caller, the state broadcast could not be handled until
                        // the wait timed out.
                        appContext.registerReceiver(mStateReceiver,
                                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, bHandler);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "IllegalStateException--1-1-");
                        tp.quit();
                        openLock.unlock();
                        return -2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "registerReceiver-unknow Exception catched--3--");
                        tp.quit();
                        openLock.unlock();
                        return -2;
                    }

                    // A false result means the enable request was not accepted. The state receiver
                    // is removed and its thread quit before returning -2.
                    boolean recall = bluetoothAdapter.enable();
                    if (recall == false) {
                        Logger.e(TAG, "Bluetooth is opening failed !");
                        try {
                            appContext.unregisterReceiver(mStateReceiver);
                        } catch (IllegalArgumentException e) {
                            Logger.d(TAG, "IllegalArgumentException");
                        } catch (Exception e) {
                            Logger.d(TAG, "--unknown Exception catched--9--");
                        }

                        tp.quit();
                        openLock.unlock();
                        return -2;
                    }

                    // Waits at most 10 s for the adapter to come on. close() re-arms the condition
                    // for the next open, and the outcome is read from bluetoothEnabled below.
                    enableCondition.block(10000);
                    enableCondition.close();

                    try {
                        appContext.unregisterReceiver(mStateReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.d(TAG, "IllegalArgumentException");
                    } catch (Exception e) {
                        Logger.d(TAG, "--unknown Exception catched--10--");
                    }

                    tp.quit();
                    if (bluetoothEnabled == false) {
                        openLock.unlock();
                        return -2;
                    }
                }


                // Discovery is cancelled because an active inquiry slows down connection setup. It
                // is cancelled again just before connecting.
                if (bluetoothAdapter.isDiscovering()) {
                    Logger.e(TAG, "is discovering, cancelDisCovery");
                    bluetoothAdapter.cancelDiscovery();
                }

                broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
                broadcastThread.start();
                broadcastHandler = new Handler(broadcastThread.getLooper());


                IntentFilter intent = new IntentFilter();

                intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                // Maximum priority lets this receiver see the ordered pairing-request broadcast
                // ahead of lower-priority receivers.
                intent.setPriority(Integer.MAX_VALUE);
                try {
                    appContext.registerReceiver(pairingReceiver, intent, null, broadcastHandler);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Logger.e(TAG, "IllegalStateException--2-1-");
                    broadcastThread.quit();
                    openLock.unlock();
                    return -2;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "registerReceiver-unknow Exception catched--4--");
                    broadcastThread.quit();
                    openLock.unlock();
                    return -2;
                }
                broadcastReady = false;

                Logger.d(TAG, "opendevice()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);

                // The flag is static, so it is shared by all instances. The unregister first
                // clears any leftover registration of aclReceiver, and an IllegalArgumentException
                // just means none was registered.
                if (!connectReceiverRegistered) {
                    try {
                        appContext.unregisterReceiver(aclReceiver);
                        connectReceiverRegistered = false;
                    } catch (IllegalArgumentException e) {
                        Logger.d(TAG, "Receiver not registered--7--");
                    } catch (Exception e) {
                        Logger.d(TAG, "--unknown Exception catched--11--");
                    }

                    connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
                    connectBroadcastThread.start();
                    connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());


                    IntentFilter connectIntent = new IntentFilter();
                    connectIntent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    connectIntent.setPriority(Integer.MAX_VALUE);
                    try {
                        appContext.registerReceiver(aclReceiver, connectIntent, null, connectBroadcastHandler);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "IllegalStateException--3-1-");
                        broadcastThread.quit();

                        try {
                            appContext.unregisterReceiver(pairingReceiver);
                        } catch (IllegalArgumentException e1) {
                            Logger.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
                        } catch (Exception e3) {
                            Logger.d(TAG, "--unknown Exception catched--12--");
                        }

                        connectBroadcastThread.quit();
                        openLock.unlock();
                        return -2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "registerReceiver-unknow Exception catched--5--");
                        broadcastThread.quit();

                        try {
                            appContext.unregisterReceiver(pairingReceiver);
                        } catch (IllegalArgumentException e1) {
                            Logger.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
                        } catch (Exception e3) {
                            Logger.d(TAG, "--unknown Exception catched--12--");
                        }

                        connectBroadcastThread.quit();

                        openLock.unlock();
                        return -2;
                    }

                    connectReceiverRegistered = true;
                }

                // setupSuccess is reset before the connect thread exists. After the 60 s wait it
                // alone chooses between the success and failure paths.
                setupSuccess = false;
                this.connectThread = new ConnectThread(device);
                Logger.d(TAG, "opendevice()--cancelDiscovery");
                bluetoothAdapter.cancelDiscovery();

                String model = Build.MODEL;
                Logger.d(TAG, "phone model=" + model);

                // With pairMode 0 no bond is attempted and the connect thread starts at once.
                if (pairMode == 0) {
                    Logger.d(TAG, "par file indicate this phone can not pair here.");
                    this.connectThread.setDaemon(true);
                    this.connectThread.start();

                    setDeviceState(1);
                } else {
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        bondedLastTime = false;
                        try {
                            @SuppressWarnings("rawtypes")
                            Class btClass = device.getClass();

                            // A false result from createBond does not abort the open. The connect
                            // thread is started anyway.
                            boolean _pairret = BondUtils.createBond(btClass, device);
                            if (_pairret == false) {
                                Logger.e(TAG, "ClsUtils.createBond fail.");
                                this.connectThread.setDaemon(true);
                                this.connectThread.start();

                                setDeviceState(1);
                            } else {
                                Logger.d(TAG, "opendevice()--wait pair");
                                // Waits up to 40 s for the first pairing. pairCondition is then
                                // nulled, and the next openDevice creates a fresh one.
                                boolean ret = pairCondition.block(40000);//第一次配对等待时间
                                pairCondition.close();
                                pairCondition = null;
                                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    this.connectThread.setDaemon(true);
                                    this.connectThread.start();
                                    setDeviceState(1);
                                } else {
                                    Logger.b(TAG, "pairing=" + pairing
                                            + ",block ret=" + ret + ",creabBondCount=" + createBondCount);
                                    // The 40 s wait ran out with no pairing in progress. This is
                                    // not treated as fatal: pairResult is set to 0 and a connect
                                    // is still tried.
                                    if (!pairing && !ret)    //配对超时
                                    {
                                        pairResult = 0;
                                        this.connectThread.setDaemon(true);
                                        this.connectThread.start();
                                        setDeviceState(1);
                                    } else {
                                        // Pairing was under way or fewer than 6 createBond
                                        // attempts were counted, so this is taken as a pairing
                                        // timeout or a wrong PIN. Both receivers and their threads
                                        // are torn down, and the unstarted connect thread is
                                        // cancelled before returning -2.
                                        if (pairing || createBondCount < 6) {
                                            broadcastThread.quit();
                                            try {
                                                appContext.unregisterReceiver(pairingReceiver);
                                            } catch (IllegalArgumentException e1) {
                                                Logger.e(
                                                        TAG,
                                                        "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                                            } catch (Exception e) {
                                                Logger.d(TAG, "--unknown Exception catched--13--");
                                            }

                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;

                                            } else {
                                                Logger.d(TAG, "broadcastThreadConnect=null");
                                            }

                                            try {
                                                appContext.unregisterReceiver(aclReceiver);
                                                connectReceiverRegistered = false;
                                            } catch (IllegalArgumentException e) {
                                                Logger.d(TAG, "Receiver not registered--133--");
                                            } catch (Exception e) {
                                                Logger.d(TAG, "--unknown Exception catched--14--");
                                            }

                                            setDeviceState(0);
                                            if (connectThread != null) {
                                                connectThread.cancel3();
                                                Thread t = connectThread;
                                                try {
                                                    t.interrupt();
                                                } catch (Exception ex) {
                                                    Logger.d(TAG,
                                                            "Exception-1-thread_temp.interrupt Exception:"
                                                                    + ex);
                                                }

                                                connectThread = null;
                                            }

                                            try {
                                                Thread.sleep(100);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            Logger.e(TAG, "opendevice--pair timeout or pinCode wrong");
                                            openLock.unlock();
                                            return -2;
                                        } else {
                                            // Not pairing and at least 6 createBond attempts were
                                            // counted, so a connect is tried without a bond.
                                            pairResult = 0;
                                            this.connectThread.setDaemon(true);
                                            this.connectThread.start();
                                            setDeviceState(1);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(TAG, "Exception e--ClsUtils.createBond fail.");

                            if (this.connectThread == null) {
                                Logger.e(TAG, "mSetupConnectionThread=null--1--");

                                broadcastThread.quit();
                                try {
                                    appContext.unregisterReceiver(pairingReceiver);
                                } catch (IllegalArgumentException e1) {
                                    Logger.e(
                                            TAG,
                                            "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                                } catch (Exception e2) {
                                    Logger.d(TAG, "--unknown Exception catched--13--");
                                }

                                if (connectBroadcastThread != null) {
                                    connectBroadcastThread.quit();
                                    connectBroadcastThread = null;

                                } else {
                                    Logger.d(TAG, "broadcastThreadConnect=null");
                                }

                                try {
                                    appContext.unregisterReceiver(aclReceiver);
                                    connectReceiverRegistered = false;
                                } catch (IllegalArgumentException e1) {
                                    Logger.d(TAG, "Receiver not registered--133--");
                                } catch (Exception e2) {
                                    Logger.d(TAG, "--unknown Exception catched--14--");
                                }

                                setDeviceState(0);
                                if (this.connectThread != null) {
                                    this.connectThread.cancel3();
                                    Thread t = this.connectThread;
                                    try {
                                        t.interrupt();
                                    } catch (Exception ex) {
                                        Logger.d(TAG,
                                                "Exception-1-thread_temp.interrupt Exception:"
                                                        + ex);
                                    }

                                    this.connectThread = null;
                                }

                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }

                                Logger.e(TAG, "opendevice--mSetupConnectionThread=null,return -2");
                                openLock.unlock();
                                return -2;
                            }

                            this.connectThread.setDaemon(true);
                            this.connectThread.start();

                            setDeviceState(1);
                        }

                    } else {
                        // Reached for any bond state other than BOND_NONE, which includes
                        // BOND_BONDING. No createBond is issued here.
                        bondedLastTime = true;
                        Logger.d(TAG, "bonded last time, connect directly");
                        this.connectThread.setDaemon(true);
                        this.connectThread.start();
                        setDeviceState(1);
                    }
                }

                long startTime = System.currentTimeMillis();
                // This is the overall connect timeout. timeInterval measures how long the wait
                // actually took.
                connectCondition.block(60000); //60秒超时
                connectCondition.close();
                long timeInterval = System.currentTimeMillis() - startTime;
                discoveryActive = false;

                // The pairing receiver and its thread are removed on both outcomes. Only the ACL
                // receiver's lifetime depends on success.
                broadcastThread.quit();

                try {
                    appContext.unregisterReceiver(pairingReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
                } catch (Exception e) {
                    Logger.d(TAG, "--unknown Exception catched--15--");
                }


                if (setupSuccess) {

                    // A user break is checked only after the connect wait, so it still costs up to
                    // 60 s. A link that did come up is closed again and -2 is returned.
                    if (userBreak) {
                        Logger.e(TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--1");
                        closeResourceInner();
                        openLock.unlock();

                        return -2;
                    } else {
                        Logger.e(TAG, "creat CtrlThread");
                        // The control and unpack threads are started, and there is a 100 ms pause,
                        // before connected is set. Callers therefore never see connected true
                        // before the reader threads exist.
                        ctrlThread = new ControlThread();
                        ctrlThread.start();
                        Logger.e(TAG, "creat UnpackDataThread");
                        unpackThread = new UnpackThread();
                        unpackThread.start();

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        connected = true;
                        disconnecting = false;
                        // On success aclReceiver and its thread stay registered so ACL disconnects
                        // are still seen. Only the pairing receiver was removed above.
                        this.connectThread = null;

                        setDeviceState(2);

                        Logger.e(TAG, "connecting bluetooth success");
                        openLock.unlock();
                    }
                } else {
                    Logger.e(TAG, "mSetupConnectionSuccess=" + setupSuccess);

                    if (connectBroadcastThread != null) {
                        connectBroadcastThread.quit();
                        connectBroadcastThread = null;

                    } else {
                        Logger.d(TAG, "broadcastThreadConnect=null");
                    }

                    try {
                        appContext.unregisterReceiver(aclReceiver);
                        connectReceiverRegistered = false;
                    } catch (IllegalArgumentException e1) {
                        Logger.d(TAG, "Receiver not registered--133--");
                    } catch (Exception e) {
                        Logger.d(TAG, "--unknown Exception catched--16--");
                    }

                    // setupFailed is set and device state returns to 0 before the connect thread
                    // is cancelled.
                    setupFailed = true;
                    setDeviceState(0);
                    if (this.connectThread != null) {
                        // 在单独线程中取消连接，最多等待10秒
                        new Thread() {
                            @Override
                            public void run() {
                                connectThread.cancel3();
                                interruptCondition.open();
                            }
                        }.start();

                        // If cancel3 hangs, this wait ends after 10 s and openDevice still
                        // returns. The connect thread is then interrupted and dropped either way.
                        interruptCondition.block(10000);
                        interruptCondition.close();

                        ConnectThread temp = connectThread;
                        try {
                            temp.interrupt();
                        } catch (Exception ex) {
                            Logger.d(TAG, "Exception-1-thread_temp.interrupt Exception:" + ex);
                        }

                        connectThread = null;
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.e(TAG, "connecting bluetooth failed");
                    openLock.unlock();

                    // The elapsed time covers only the connect wait, not the pairing wait before
                    // it. Over 59000 ms means the 60000 ms block ran out, with 1 s of slack. For
                    // example, 60012 ms returns -3 while 8000 ms returns -2.
                    if (timeInterval > 59000) {
                        return -3;
                    }

                    return -2;
                }
            }
        }

        return reVal;
    }
}
