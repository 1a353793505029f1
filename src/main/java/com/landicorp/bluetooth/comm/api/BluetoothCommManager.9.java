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
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Manages one Bluetooth connection per open. It can enable the adapter, bond with the device and
 * connect, using broadcast receivers on their own handler threads and ConditionVariable waits with
 * fixed timeouts.
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    public static final int DEVICE_STATE_DISCONNECTED = 0;
    public static final int DEVICE_STATE_CONNECTED = 2;

    private static Context appContext;

    /**
     * Static, so it is shared by every instance: it tells whether the ACL-disconnect receiver is
     * currently registered.
     */
    private static boolean connectReceiverRegistered = false;
    private static boolean bondAttempted = false;
    private static BluetoothDevice connectedDevice = null;
    private static boolean discoveryActive = false;

    private ControlThread ctrlThread;		//控制线程
    private UnpackThread unpackThread;		//包头解析线程
    private HandlerThread broadcastThread, connectBroadcastThread;
    private Handler broadcastHandler, connectBroadcastHandler;

    private BluetoothAdapter bluetoothAdapter = null;
    private ConnectThread connectThread;

    private Lock openLock = null;
    private Lock dataLock = null;

    private boolean connected = false;
    private boolean disconnecting = false;

    private boolean setupSuccess = false;
    private boolean bondedLastTime = false;
    private boolean pairing = false;

    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;
    private ConditionVariable interruptCondition = null;

    private CommunicationCallBack callback = null;

    /**
     * Static like the other flags above, so it is shared across instances; every open clears it.
     */
    private static boolean closeRequested = false;

    private boolean aborted = false;
    private boolean openInProgress = false;
    private boolean aborted2 = false;
    private boolean setupFailed = false;
    private int retryCount = 0;
    private short pairMode = -1;
    private short pairResult = -1;
    private String pinCode = "0000";
    private String deviceAddress = null;
    private boolean connectingFlag = false;
    private int bondCount = 0;
    private boolean broadcastReady = false;
    private int commMode = -1;
    private boolean breakRequested = false;
    private BluetoothDevice remoteDevice = null;
    private int createBondCount = 0;
    private int retryCount2 = 0;
    private boolean mRequireEncryption = false;
    private boolean autoReconnect = false;
    private Timer scanTimeoutTimer = null;
    private boolean userBreak = false;
    private int lastError = -1;
    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;
    private BluetoothAdapter defaultAdapter = null;
    public static final int ERROR_CODE_BUSY = -5;
    public static final int ERROR_BUSY = -11;

    /**
     * The device types accepted by this manager.
     */
    public enum DeviceType {
        TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX
    }

    /**
     * One state per field of a received frame, held in frameState, which every open resets to STX.
     */
    private enum FrameState {//接收包头状态流程
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
    }

    private enum ConnectState {
        NOTSTART, START, FINISHED
    }

    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0;

    private Object bufferLock = new Object();

    public static final int CONNECT_TIMEOUT_MS = 50;

    @Override
    public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb, CommunicationMode CommunicationMode) {

        // Every return below must unlock openLock first. A missed unlock would leave later opens
        // on other threads waiting forever, even though the method is also synchronized.
        openLock.lock();
        // Already connected: nothing is reset and 0 is returned.
        if (this.connected) {
            this.openLock.unlock();
        } else {
            BluetoothDevice localBluetoothDevice;
            int bluetooth_quit = -2;
            Logger.d("BluetoothCommManager", "openDeviceWithSetpin(identifiers,pinCode,cb,mode)");
            Logger.d("BluetoothCommManager", "mac=" + identifiers);
            // Only DUPLEX (1) and MASTERSLAVE (0) are accepted. Any other mode returns -3 before
            // any state is touched.
            if (CommunicationMode == CommunicationMode.MODE_DUPLEX) {
                this.commMode = 1;
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode=MODE_DUPLEX");
            } else if (CommunicationMode == CommunicationMode.MODE_MASTERSLAVE) {
                this.commMode = 0;
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode=MODE_MASTERSLAVE");
            } else {
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode error");
                this.openLock.unlock();
                return -3;
            }

            // Per-attempt state is reset here so flags, counters and the timer from an earlier
            // open cannot affect this one. dataLock is replaced with a new lock on every open.
            this.openInProgress = true;
            // stop discovery
            stopSearchDevices();
            this.autoReconnect = true;
            this.pinCode = pinCode;
            this.deviceAddress = identifiers;
            this.callback = cb;
            this.connectingFlag = false;
            this.retryCount = 0;
            this.bondCount = 0;
            this.lastError = -1;
            this.breakRequested = false;
            this.pairCondition = new ConditionVariable();
            this.createBondCount = 0;
            this.userBreak = false;
            bondAttempted = false;
            this.pairing = false;
            this.dataLock = new ReentrantLock();
            closeRequested = false;
            this.setupFailed = false;
            this.aborted = false;
            this.aborted2 = false;
            this.retryCount2 = 0;
            this.pairResult = -1;
            this.mRequireEncryption = false;

            if (this.scanTimeoutTimer != null) {
                Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--5");
                this.scanTimeoutTimer.cancel();
                this.scanTimeoutTimer = null;
            }

            //------解析接收流程中使用的参数------------------------
            synchronized (this.bufferLock) {
                this.frameState = FrameState.STX;
                this.receiveBuffer.clear();
                this.frameBuffer.clear();
                this.frameParser = new FrameParser();
                this.frameChecksum = 0x00;
            }

            // The reset above has already happened when an invalid address returns -1.
            if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
                Logger.e("BluetoothCommManager", "bluetooth device is not legal," + identifiers);
                this.openLock.unlock();
                return -1;
            }

            this.bluetoothAdapter = this.defaultAdapter;
            this.remoteDevice = (localBluetoothDevice = this.bluetoothAdapter.getRemoteDevice(identifiers));
            // The static connectedDevice is set as soon as the address is valid, before any
            // connection exists.
            connectedDevice = localBluetoothDevice;
            if (!this.bluetoothAdapter.isEnabled()) {
                Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
                HandlerThread opHandlerThread = new HandlerThread("BluetoothOPThread");
                opHandlerThread.start();
                Handler broadcastHandler = new Handler(opHandlerThread.getLooper());
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException localInterruptedException1) {
                    localInterruptedException1.printStackTrace();
                }

                // 注册监听器以确认蓝牙是否已开启
                try {
                    appContext.registerReceiver(this.mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, broadcastHandler);
                } catch (IllegalStateException localIllegalStateException1) {
                    localIllegalStateException1.printStackTrace();
                    Logger.e("BluetoothCommManager", "IllegalStateException--1-4-");
                    opHandlerThread.quit();
                    this.openLock.unlock();
                    return -2;
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                    Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--11--");
                    opHandlerThread.quit();
                    this.openLock.unlock();
                    return -2;
                }

                if (!this.bluetoothAdapter.enable()) {
                    Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
                    try {
                        appContext.unregisterReceiver(this.mStateReceiver);
                    } catch (IllegalArgumentException localIllegalArgumentException) {
                        Logger.d("BluetoothCommManager", "IllegalArgumentException");
                    } catch (Exception localException2) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--33--");
                    }
                    opHandlerThread.quit();
                    this.openLock.unlock();
                    return -2;
                }

                // The 10 s wait alone does not decide the outcome. bluetoothEnabled is checked
                // after the receiver is removed, and a false value fails the open with -2.
                this.enableCondition.block(10000L);
                // close() resets the condition so the next block on it waits again.
                this.enableCondition.close();
                try {
                    appContext.unregisterReceiver(this.mStateReceiver);
                } catch (IllegalArgumentException localIllegalArgumentException2) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception localException3) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--34--");
                }
                opHandlerThread.quit();
                if (!this.bluetoothEnabled) {
                    this.openLock.unlock();
                    return -2;
                }
            }

            // A running discovery is cancelled before connecting.
            if (this.bluetoothAdapter.isDiscovering()) {
                Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
                this.bluetoothAdapter.cancelDiscovery();
            }

            this.broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
            this.broadcastThread.start();
            this.broadcastHandler = new Handler(this.broadcastThread.getLooper());
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // 2147483647 is Integer.MAX_VALUE, the highest filter priority, so this receiver is
            // ordered first among receivers of these broadcasts.
            filter.setPriority(2147483647);
            try {
                appContext.registerReceiver(pairingReceiver, filter, null, this.broadcastHandler);
            } catch (IllegalStateException localIllegalStateException2) {
                localIllegalStateException2.printStackTrace();
                Logger.e("BluetoothCommManager", "IllegalStateException--2-4-");
                this.broadcastThread.quit();
                this.openLock.unlock();
                return -2;
            } catch (Exception localException4) {
                localException4.printStackTrace();
                Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--12--");
                this.broadcastThread.quit();
                this.openLock.unlock();
                return -2;
            }

            this.broadcastReady = false;
            Logger.d("BluetoothCommManager", "opendeviceWithsetpin()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);

            //创个ACL_DISCONNECTED 的广播监听
            if (!connectReceiverRegistered) {
                try {
                    //创建前先注销掉上次的广播
                    appContext.unregisterReceiver(aclReceiver);
                    connectReceiverRegistered = false;
                } catch (IllegalArgumentException localIllegalArgumentException3) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--9--");
                } catch (Exception localException5) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--35--");
                }

                this.connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
                this.connectBroadcastThread.start();
                this.connectBroadcastHandler = new Handler(this.connectBroadcastThread.getLooper());

                IntentFilter filter2 = new IntentFilter();
                filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                filter2.setPriority(2147483647);
                try {
                    appContext.registerReceiver(aclReceiver, filter2, null, this.connectBroadcastHandler);
                } catch (IllegalStateException localIllegalStateException3) {
                    localIllegalStateException3.printStackTrace();
                    Logger.e("BluetoothCommManager", "IllegalStateException--3-4-");
                    // The pairing receiver and its thread, set up just before, are released on
                    // this failure path too.
                    this.broadcastThread.quit();
                    try {
                        appContext.unregisterReceiver(this.pairingReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
                    } catch (Exception ex) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--36--");
                    }

                    this.connectBroadcastThread.quit();
                    this.openLock.unlock();
                    return -2;
                } catch (Exception localException6) {
                    localException6.printStackTrace();
                    Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--14--");
                    this.broadcastThread.quit();
                    try {
                        appContext.unregisterReceiver(this.pairingReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
                    } catch (Exception ex) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--36--");
                    }

                    this.connectBroadcastThread.quit();
                    this.openLock.unlock();
                    return -2;
                }

                connectReceiverRegistered = true;
            }

            this.setupSuccess = false;

            // The connect thread is created once and started on exactly one of the branches below,
            // each followed by setDeviceState(1).
            this.connectThread = new ConnectThread(localBluetoothDevice);
            Logger.d("BluetoothCommManager", "opendevice()--cancelDiscovery");
            this.bluetoothAdapter.cancelDiscovery();

            Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
            // pairMode 0 always skips bonding, whatever the device's bond state. Only the value 0
            // does this; the default -1 does not.
            if (pairMode == 0) {
                Logger.d("BluetoothCommManager", "par file indicate this phone can not pair here.");
                this.connectThread.setDaemon(true);
                this.connectThread.start();
                setDeviceState(1);
            } else if (localBluetoothDevice.getBondState() == 10) {
                this.bondedLastTime = false;

                try {
                    if (!BondUtils.createBond(localBluetoothDevice.getClass(), localBluetoothDevice)) {
                        Logger.e("BluetoothCommManager", "ClsUtils.createBond fail.");
                        this.connectThread.setDaemon(true);
                        this.connectThread.start();
                        setDeviceState(1);
                    } else {
                        Logger.d("BluetoothCommManager", "opendevice()--wait pair");
                        // block returns true only if pairCondition was opened before 40 s passed.
                        // pairCondition is nulled right after, so later code must not rely on it.
                        boolean ret = this.pairCondition.block(40000L);
                        this.pairCondition.close();
                        this.pairCondition = null;

                        // 12 is BluetoothDevice.BOND_BONDED. Once the bond exists, the outcome of
                        // the wait no longer matters.
                        if (localBluetoothDevice.getBondState() == 12) {
                            this.connectThread.setDaemon(true);
                            this.connectThread.start();
                            setDeviceState(1);
                        } else {
                            Logger.i("BluetoothCommManager", "pairing=" + this.pairing + ",block ret=" + ret + ",creabBondCount=" + this.createBondCount);
                            // The 40 s wait timed out (ret false) with no pairing under way. The
                            // connection is attempted without a bond, and pairResult 0 records
                            // that.
                            if (!this.pairing && !ret) {
                                this.pairResult = 0;
                                this.connectThread.setDaemon(true);
                                this.connectThread.start();
                                setDeviceState(1);
                            } else {
                                // This branch runs when the bond did not complete and either a
                                // pairing was in progress or fewer than 6 createBond attempts were
                                // counted. It tears down both receivers and the connect thread and
                                // fails with -2. With 6 or more attempts and no pairing in
                                // progress, it falls through and connects unbonded with pairResult
                                // 0.
                                if (this.pairing || this.createBondCount < 6) {
                                    //注销已注册的广播
                                    this.broadcastThread.quit();
                                    try {
                                        appContext.unregisterReceiver(this.pairingReceiver);
                                    } catch (IllegalArgumentException e) {
                                        Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
                                    } catch (Exception ex) {
                                        Logger.d("BluetoothCommManager", "--unknown Exception catched--37--");
                                    }
                                    if (this.connectBroadcastThread != null) {
                                        this.connectBroadcastThread.quit();
                                        this.connectBroadcastThread = null;
                                    } else {
                                        Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                    }
                                    try {
                                        appContext.unregisterReceiver(this.aclReceiver);
                                        connectReceiverRegistered = false;
                                    } catch (IllegalArgumentException localIllegalArgumentException4) {
                                        Logger.d("BluetoothCommManager", "Receiver not registered--133--");
                                    } catch (Exception localException12) {
                                        Logger.d("BluetoothCommManager", "--unknown Exception catched--38--");
                                    }

                                    // The state goes back to 0 before the connect thread is
                                    // stopped.
                                    setDeviceState(0);
                                    // 停止并中断connectThread
                                    if (this.connectThread != null) {
                                        this.connectThread.cancel3();
                                        ConnectThread thread_temp = this.connectThread;
                                        try {
                                            thread_temp.interrupt();
                                        } catch (Exception ex) {
                                            Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + ex);
                                        }
                                        this.connectThread = null;
                                    }

                                    try {
                                        Thread.sleep(100L);
                                    } catch (InterruptedException localInterruptedException2) {
                                        localInterruptedException2.printStackTrace();
                                    }

                                    Logger.e("BluetoothCommManager", "opendevice--pair timeout or pinCode wrong");
                                    this.openLock.unlock();
                                    return -2;
                                }
                                this.pairResult = 0;
                                this.connectThread.setDaemon(true);
                                this.connectThread.start();
                                setDeviceState(1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager", "Exception e--ClsUtils.createBond fail.");
                    // connectThread is still null here, so the open is torn down and fails with
                    // -2. Otherwise a createBond exception does not stop the open: the connect
                    // thread starts without a bond.
                    if (this.connectThread == null) {
                        Logger.e("BluetoothCommManager", "mSetupConnectionThread=null--4--");
                        //注销已注册的广播
                        this.broadcastThread.quit();
                        try {
                            appContext.unregisterReceiver(this.pairingReceiver);
                        } catch (IllegalArgumentException localIllegalArgumentException2) {
                            Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
                        } catch (Exception localException8) {
                            Logger.d("BluetoothCommManager", "--unknown Exception catched--37--");
                        }

                        if (this.connectBroadcastThread != null) {
                            this.connectBroadcastThread.quit();
                            this.connectBroadcastThread = null;
                        } else {
                            Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                        }

                        try {
                            appContext.unregisterReceiver(this.aclReceiver);
                            connectReceiverRegistered = false;
                        } catch (IllegalArgumentException localIllegalArgumentException5) {
                            Logger.d("BluetoothCommManager", "Receiver not registered--133--");
                        } catch (Exception localException13) {
                            Logger.d("BluetoothCommManager", "--unknown Exception catched--38--");
                        }

                        setDeviceState(0);

                        // 停止并中断connectThread
                        if (this.connectThread != null) {
                            this.connectThread.cancel3();
                            ConnectThread thread_temp = this.connectThread;
                            try {
                                thread_temp.interrupt();
                            } catch (Exception ex) {
                                Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + ex);
                            }
                            this.connectThread = null;
                        }

                        try {
                            Thread.sleep(100l);
                        } catch (InterruptedException localInterruptedException3) {
                            localInterruptedException3.printStackTrace();
                        }

                        Logger.e("BluetoothCommManager", "opendevice--mSetupConnectionThread=null,return -2");
                        this.openLock.unlock();
                        return -2;
                    } else {
                        this.connectThread.setDaemon(true);
                        this.connectThread.start();
                        setDeviceState(1);
                    }
                }
            } else {
                this.bondedLastTime = true;
                Logger.d("BluetoothCommManager", "bonded last time, connect directly");
                this.connectThread.setDaemon(true);
                this.connectThread.start();
                setDeviceState(1);
            }

            // The wait is timed so a timeout can be told apart from an early failure when choosing
            // the return code.
            long startTime = System.currentTimeMillis();
            this.connectCondition.block(60000L);
            this.connectCondition.close();
            long blockTime = System.currentTimeMillis() - startTime;

            // The pairing receiver is removed whether or not setup succeeded. The ACL receiver
            // stays registered only on success.
            discoveryActive = false;
            this.broadcastThread.quit();
            try {
                appContext.unregisterReceiver(this.pairingReceiver);
            } catch (IllegalArgumentException localIllegalArgumentException5) {
                Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--12");
            } catch (Exception localException11) {
                Logger.d("BluetoothCommManager", "--unknown Exception catched--39--");
            }

            if (this.setupSuccess) {
                // A user break overrides a successful setup: the resources are closed and -2
                // returned.
                if (this.userBreak) {
                    Logger.e("BluetoothCommManager", "connecting bluetooth failed,beacuse user BreakOpenProcess--4");
                    closeResourceInner();
                    this.openLock.unlock();
                    return -2;
                }

                Logger.e("BluetoothCommManager", "creat CtrlThread");
                // Both worker threads are started before connected becomes true and the state
                // becomes 2.
                this.ctrlThread = new ControlThread();
                this.ctrlThread.start();

                Logger.e("BluetoothCommManager", "creat UnpackDataThread");
                this.unpackThread = new UnpackThread();
                this.unpackThread.start();

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException localInterruptedException3) {
                    localInterruptedException3.printStackTrace();
                }

                this.connected = true;
                this.disconnecting = false;
                setDeviceState(2);
                // On success the connect thread reference is dropped, and is not cancelled or
                // interrupted.
                this.connectThread = null;

                Logger.e("BluetoothCommManager", "connecting bluetooth success");
                this.openLock.unlock();
                return 0;
            }

            Logger.e("BluetoothCommManager", "mSetupConnectionSuccess=" + this.setupSuccess);
            if (this.connectBroadcastThread != null) {
                this.connectBroadcastThread.quit();
                this.connectBroadcastThread = null;
            } else {
                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
            }
            try {
                appContext.unregisterReceiver(this.aclReceiver);
                connectReceiverRegistered = false;
            } catch (IllegalArgumentException localIllegalArgumentException6) {
                Logger.d("BluetoothCommManager", "Receiver not registered--133--");
            } catch (Exception localException17) {
                Logger.d("BluetoothCommManager", "--unknown Exception catched--40--");
            }

            // setupFailed is set and the state returns to 0 before the connect thread is stopped.
            this.setupFailed = true;
            setDeviceState(0);

            // 停止并中断connectThread，最多等待10秒
            if (this.connectThread != null) {
                // cancel3 runs on a helper thread, so a cancel3 that blocks cannot hold this call
                // for more than 10 s. Once interruptCondition opens or 10 s pass, the thread is
                // interrupted and dropped either way.
                new Thread() {
                    public void run() {
                        BluetoothCommManager.this.connectThread.cancel3();
                        BluetoothCommManager.this.interruptCondition.open();
                    }
                }.start();
                this.interruptCondition.block(10000L);
                this.interruptCondition.close();

                ConnectThread thread_temp = this.connectThread;
                try {
                    thread_temp.interrupt();
                } catch (Exception ex) {
                    Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + ex);
                }
                this.connectThread = null;
            }

            try {
                Thread.sleep(100l);
            } catch (InterruptedException localInterruptedException4) {
                localInterruptedException4.printStackTrace();
            }
            Logger.e("BluetoothCommManager", "connecting bluetooth failed");

            this.openLock.unlock();

            // connectCondition.block(60000) only takes this long when nothing opened it in time.
            // Anything over 59 s is reported as a timeout (-3). An earlier failure, for example
            // one after 3000 ms, returns -2.
            if (blockTime > 59000L) {
                return -3;
            }
            return bluetooth_quit;
        }
        return 0;
    }
}
