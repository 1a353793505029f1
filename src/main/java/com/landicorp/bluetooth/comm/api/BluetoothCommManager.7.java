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

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    /**
     * 蓝牙引擎类型
     */
    public enum DeviceType {
        TYPE_LANDI,
        TYPE_NEWLAND,
        TYPE_PAX
    }

    public static final int CONNECT_TIMEOUT_MS = 50;

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    // 设备状态定义
    public final static int STATE_IDLE = 0;
    /**
     * openDevice sets state 1 while the connect thread runs, 2 on success and 0 on failure.
     */
    public final static int STATE_CONNECTED2 = 2;

    public static final int ERROR_CODE_BUSY = -5;

    public static final int ERROR_BUSY = -11;

    private static Context context;

    /**
     * These flags and the connected device are static, so every instance sees and changes the same
     * values.
     */
    private static boolean ConnectReceiverRegistered = false;
    private static boolean userForceClose = false;
    private static boolean waitForDiscoveryDone = false;
    private static BluetoothDevice connectedDevice = null;
    private static boolean mIsSearching = false;

    private ConnectThread mSetupConnectionThread;// 建立连接线程

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * mOpenLock, mSetupConnectionFinishedCV, interruptCV and enableCondition start null, and
     * openDevice uses them unchecked. They must be created before the first open.
     */
    private Lock mOpenLock = null;

    private Lock mDataLock = null;

    private boolean connectedFlag = false;

    private boolean isDisconnecting = false;

    private boolean mSetupConnectionSuccess = false;// 最新连接蓝牙是否成功

    private ConditionVariable mSetupConnectionFinishedCV = null;
    private ConditionVariable mPairingCV = null;

    private CommunicationCallBack mCommunicationCallBack = null;

    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread broadcastThreadConnect = null;
    private Handler broadcastHandlerConnect = null;

    private boolean mConnectFailed = false;
    private boolean mBondedLastTime = false;
    private boolean mConnectCancelled = false;
    private boolean mOpenDeviceInProgress = false;
    private boolean mIsOverTime = false;

    /**
     * -1 means unset. openDevice treats only 0 as the signal to skip bonding and connect directly.
     */
    private short mPhonePairFlag = -1;
    /**
     * -1 means unset. openDevice sets 0 when it goes on to connect although the bond did not
     * complete.
     */
    private short mPairResult = -1;

    private ControlThread mCtrlThread = null;// 控制线程
    private UnpackThread mUnpackThread = null;

    private ConditionVariable interruptCV = null;
    private int mConnectCNT = 0;
    private String deviceAddress = null;
    private boolean mSetupConnectionFinished = false;
    private int receiveDataCount = 0;
    private boolean mBondAttempted = false;
    private int mOpenMode = -1;
    private boolean mSetupFailed = false;
    private BluetoothDevice mBTDevice = null;

    private int mCreateBondCount = 0;
    private int mRetryCount = 0;
    private boolean mStopReceive = false;
    private Timer mScanTimeoutTimer = null;

    private FrameState mFrameStatus = FrameState.STX;
    private ArrayList<Byte> mReceiveData = new ArrayList<>();
    private ArrayList<Byte> mChecksumBuf = new ArrayList<>();
    private FrameParser mFrameParser = null;
    private byte mCurFrameLRC = 0;

    private Object mReceiveDataLock = new Object();

    private boolean mBreakOpenProcess = false;

    private boolean mIsPairing = false;

    private int mConnectErrorCode = -1;

    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;
    private BluetoothAdapter defaultAdapter = null;

    /**
     * These are the receive parser states. openDevice resets the parser to STX and clears its
     * buffers.
     */
    private enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX;
    }

    private enum ProcessState {
        NOTSTART,
        START,
        FINISHED
    }

    @Override
    public synchronized int openDevice(String identifiers,
                                       CommunicationCallBack cb) {
        // openDevice holds both the object monitor and mOpenLock. There is no try/finally, so
        // every return below unlocks mOpenLock itself, and any new return must do the same.
        mOpenLock.lock();
        if (connectedFlag) {

            mOpenLock.unlock();
            return 0;
        }

        Logger.d("BluetoothCommManager", "openDevice(identifiers,cb)");
        Logger.d("BluetoothCommManager", "mac=" + identifiers);
        Logger.d("BluetoothCommManager", "commMode = MODE_DUPLEX");

        mOpenDeviceInProgress = true;
        // Searching is stopped before connecting. Discovery is also cancelled below whenever the
        // adapter reports it is running.
        stopSearchDevices();

        // 建立连接属性
        this.deviceAddress = identifiers;
        mCommunicationCallBack = cb;
        mSetupConnectionFinished = false;
        // Per-open counters and flags are reset here, so results from an earlier attempt cannot
        // affect this one.
        mConnectCNT = 0;
        receiveDataCount = 0;
        mOpenMode = 1;
        mConnectErrorCode = -1;
        mSetupFailed = false;
        mPairingCV = new ConditionVariable();
        mCreateBondCount = 0;
        mBreakOpenProcess = false;
        userForceClose = false;
        mIsPairing = false;
        // Each open gets a fresh data lock, so a lock held by an earlier session does not carry
        // over.
        mDataLock = new ReentrantLock();
        waitForDiscoveryDone = false;
        mConnectFailed = false;
        mConnectCancelled = false;
        mIsOverTime = false;
        mRetryCount = 0;
        mPairResult = -1;
        mStopReceive = false;
        // A scan timeout timer left over from an earlier search is cancelled, so it cannot fire
        // during this open.
        if (mScanTimeoutTimer != null) {
            Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--3");
            mScanTimeoutTimer.cancel();
            mScanTimeoutTimer = null;
        }
        // Parser state is reset under the same lock that guards received data, so no reader sees a
        // mix of old and new frame state.
        synchronized (mReceiveDataLock) {
            mFrameStatus = FrameState.STX;
            mReceiveData.clear();
            mChecksumBuf.clear();
            mFrameParser = new FrameParser();
            mCurFrameLRC = 0;
        }

        int nResult = 0;

        // A malformed MAC address is rejected with -1 before any adapter call, and -1 is the only
        // failure code returned this way.
        if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
            Logger.e("BluetoothCommManager", "bluetooth device is not legal," + identifiers);
            nResult = -1;
            mOpenLock.unlock();
            return nResult;
        }

        // defaultAdapter is used without a null check, so it must be set before openDevice is
        // called.
        mBluetoothAdapter = defaultAdapter;
        BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(identifiers);
        mBTDevice = remoteDevice;
        connectedDevice = remoteDevice;
        // 蓝牙未打开时先打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
            HandlerThread broadcastThreadEnable = new HandlerThread("BluetoothOPThread");
            broadcastThreadEnable.start();
            Handler broadcastHandlerEnable = new Handler(
                    broadcastThreadEnable.getLooper());
            try {
                Thread.sleep(200);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            try {
                context.registerReceiver(mStateReceiver, new IntentFilter(
                        BluetoothAdapter.ACTION_STATE_CHANGED), null,
                        broadcastHandlerEnable);
            } catch (java.lang.IllegalStateException is) {
                is.printStackTrace();
                Logger.e(
                        "BluetoothCommManager",
                        "IllegalStateException--1-2-");
                broadcastThreadEnable.quit();
                nResult = -2;
                mOpenLock.unlock();
                return nResult;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(
                        "BluetoothCommManager",
                        "registerReceiver-unknow Exception catched--6--");
                broadcastThreadEnable.quit();
                nResult = -2;
                mOpenLock.unlock();
                return nResult;
            }

            if (mBluetoothAdapter.enable()) {
                // Waits at most 10 seconds for the state receiver. The result is then read from
                // bluetoothEnabled, so open returns -2 if the adapter is not on by then.
                enableCondition.block(10 * 1000);
                enableCondition.close();
                try {
                    context.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException ie) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--18--");
                }

                broadcastThreadEnable.quit();
                if (!bluetoothEnabled) {
                    // 未能正常打开蓝牙
                    mOpenLock.unlock();
                    return -2;
                }
            } else {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
                try {
                    context.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException ie) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--17--");
                }

                broadcastThreadEnable.quit();
                mOpenLock.unlock();
                return -2;
            }

        }

        if (mBluetoothAdapter.isDiscovering()) {
            Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
            mBluetoothAdapter.cancelDiscovery();
        }

        // 注册配对请求广播接收器
        broadcastThread = new HandlerThread(
                "landirobertbluetoothmangerbroadcastthread");
        broadcastThread.start();
        broadcastHandler = new Handler(broadcastThread.getLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The highest priority lets these receivers run before lower-priority receivers of ordered
        // pairing broadcasts.
        filter.setPriority(Integer.MAX_VALUE);

        try {
            context.registerReceiver(pairingReceiver, filter, null,
                    broadcastHandler);
        } catch (java.lang.IllegalStateException is) {
            is.printStackTrace();
            Logger.e("BluetoothCommManager",
                    "IllegalStateException--2-2-");
            broadcastThread.quit();
            nResult = -2;
            mOpenLock.unlock();
            return nResult;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager",
                    "registerReceiver-unknow Exception catched--7--");
            broadcastThread.quit();
            nResult = -2;
            mOpenLock.unlock();
            return nResult;
        }
        mBondAttempted = false;

        // 注册监听蓝牙链路断开连接的广播
        Logger.d("BluetoothCommManager", "opendevice()--ConnectStateReceiverRegistered="
                + ConnectReceiverRegistered);
        // The flag is static and shared by all instances. The receiver is unregistered first, so
        // registering again cannot leave a second copy. An IllegalArgumentException here only
        // means it was not registered.
        if (!ConnectReceiverRegistered) {
            try {
                context.unregisterReceiver(aclReceiver);
                ConnectReceiverRegistered = false;
            } catch (IllegalArgumentException ie) {
                Logger.d("BluetoothCommManager", "Receiver not registered--8--");
            } catch (Exception e) {
                Logger.d("BluetoothCommManager",
                        "--unknown Exception catched--19--");
            }
            broadcastThreadConnect = new HandlerThread(
                    "landibluetoothmangerbroadcastthreadconnect");
            broadcastThreadConnect.start();
            broadcastHandlerConnect = new Handler(
                    broadcastThreadConnect.getLooper());
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter2.setPriority(Integer.MAX_VALUE);
            try {
                context.registerReceiver(aclReceiver, filter2, null,
                        broadcastHandlerConnect);
            } catch (java.lang.IllegalStateException is) {
                is.printStackTrace();
                Logger.e(
                        "BluetoothCommManager",
                        "IllegalStateException--3-2-");
                broadcastThread.quit();
                try {
                    context.unregisterReceiver(pairingReceiver);
                } catch (java.lang.IllegalArgumentException is2) {
                    Logger.e(
                            "BluetoothCommManager",
                            "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--20--");
                }
                broadcastThreadConnect.quit();
                nResult = -2;
                mOpenLock.unlock();
                return nResult;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager",
                        "registerReceiver-unknow Exception catched--8--");
                broadcastThread.quit();
                try {
                    context.unregisterReceiver(pairingReceiver);
                } catch (java.lang.IllegalArgumentException is2) {
                    Logger.e(
                            "BluetoothCommManager",
                            "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");
                } catch (Exception e2) {
                    Logger.d("BluetoothCommManager",
                            "--unknown Exception catched--20--");
                }
                broadcastThreadConnect.quit();
                nResult = -2;
                mOpenLock.unlock();
                return nResult;
            }

            ConnectReceiverRegistered = true;
        }
        mSetupConnectionSuccess = false;

        mSetupConnectionThread = new ConnectThread(remoteDevice);
        Logger.d("BluetoothCommManager", "opendevice()--cancelDiscovery");
        mBluetoothAdapter.cancelDiscovery();// 关闭搜索

        Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
        // mPhonePairFlag starts at -1, so bonding is attempted unless it has been set to exactly
        // 0.
        if (mPhonePairFlag == 0) {
            Logger.d("BluetoothCommManager", "par file indicate this phone can not pair here.");
            // 启动连接蓝牙线程
            mSetupConnectionThread.setDaemon(true);
            mSetupConnectionThread.start();
            setDeviceState(1);
        } else if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            mBondedLastTime = false;
            try {
                if (!ClsUtils.createBond(remoteDevice.getClass(),
                        remoteDevice)) {
                    Logger.e("BluetoothCommManager",
                            "ClsUtils.createBond fail.");
                    // 启动连接蓝牙线程
                    mSetupConnectionThread.setDaemon(true);
                    mSetupConnectionThread.start();
                    setDeviceState(1);
                } else {
                    // 等待配对结束，最长40秒
                    Logger.d("BluetoothCommManager", "opendevice()--wait pair");
                    // Waits up to 40 seconds for the pairing receiver. The variable is nulled
                    // afterwards, so it exists only during this wait.
                    boolean pairBlockRet = mPairingCV.block(40000);
                    mPairingCV.close();
                    mPairingCV = null;
                    // The bond state is checked directly, not taken from the wait result, so a
                    // bond that finished just after the timeout still counts.
                    if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        // 启动连接蓝牙线程
                        mSetupConnectionThread.setDaemon(true);
                        mSetupConnectionThread.start();
                        setDeviceState(1);
                    } else {
                        Logger.log("BluetoothCommManager", "pairing=" + mIsPairing
                                + ",block ret=" + pairBlockRet
                                + ",creabBondCount=" + mCreateBondCount);
                        // No pairing was seen and the 40-second wait timed out, so the bond never
                        // began. mPairResult is set to 0 and the link is attempted without a bond.
                        if ((!mIsPairing && !pairBlockRet)) {
                            mPairResult = 0;
                            // 启动连接蓝牙线程
                            mSetupConnectionThread.setDaemon(true);
                            mSetupConnectionThread.start();
                            setDeviceState(1);
                        } else if ((mIsPairing || mCreateBondCount < 6)) {
                            broadcastThread.quit();
                            try {
                                context.unregisterReceiver(pairingReceiver);
                            } catch (java.lang.IllegalArgumentException is2) {
                                Logger.e(
                                        "BluetoothCommManager",
                                        "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
                            } catch (Exception e) {
                                Logger.d("BluetoothCommManager",
                                        "--unknown Exception catched--21--");
                            }
                            if (broadcastThreadConnect != null) {
                                broadcastThreadConnect.quit();
                                broadcastThreadConnect = null;
                            } else {
                                Logger.d("BluetoothCommManager",
                                        "broadcastThreadConnect=null");
                            }
                            try {
                                context.unregisterReceiver(aclReceiver);
                                ConnectReceiverRegistered = false;
                            } catch (IllegalArgumentException ie) {
                                Logger.d("BluetoothCommManager",
                                        "Receiver not registered--133--");
                            } catch (Exception e) {
                                Logger.d("BluetoothCommManager",
                                        "--unknown Exception catched--22--");
                            }

                            // Failure teardown order: the state goes to idle, the connect thread
                            // is cancelled and interrupted, the reference is dropped, then a 100
                            // ms pause before returning.
                            setDeviceState(0);
                            if (mSetupConnectionThread != null) {
                                mSetupConnectionThread.cancel3();
                                ConnectThread thread_temp = mSetupConnectionThread;
                                try {
                                    thread_temp.interrupt();
                                } catch (Exception e) {
                                    Logger.d(
                                            "BluetoothCommManager",
                                            "Exception-1-thread_temp.interrupt Exception:"
                                                    + e.toString());
                                }
                                mSetupConnectionThread = null;
                            }

                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }

                            Logger.e("BluetoothCommManager",
                                    "opendevice--pair timeout or pinCode wrong");
                            nResult = -2;
                            mOpenLock.unlock();
                            return nResult;

                        } else {
                            mPairResult = 0;
                            // 启动连接蓝牙线程
                            mSetupConnectionThread.setDaemon(true);
                            mSetupConnectionThread.start();
                            setDeviceState(1);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("BluetoothCommManager",
                        "Exception e--ClsUtils.createBond fail.");

                // When createBond throws, open still goes ahead with the connect thread if it
                // exists. It fails with -2 only when the thread reference is already gone.
                if (mSetupConnectionThread == null) {
                    Logger.e("BluetoothCommManager",
                            "mSetupConnectionThread=null--2--");
                    broadcastThread.quit();
                    try {
                        context.unregisterReceiver(pairingReceiver);
                    } catch (java.lang.IllegalArgumentException is2) {
                        Logger.e(
                                "BluetoothCommManager",
                                "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
                    } catch (Exception ie) {
                        Logger.d("BluetoothCommManager",
                                "--unknown Exception catched--21--");
                    }
                    if (broadcastThreadConnect != null) {
                        broadcastThreadConnect.quit();
                        broadcastThreadConnect = null;
                    } else {
                        Logger.d("BluetoothCommManager",
                                "broadcastThreadConnect=null");
                    }
                    try {
                        context.unregisterReceiver(aclReceiver);
                        ConnectReceiverRegistered = false;
                    } catch (IllegalArgumentException ie) {
                        Logger.d("BluetoothCommManager",
                                "Receiver not registered--133--");
                    } catch (Exception e2) {
                        Logger.d("BluetoothCommManager",
                                "--unknown Exception catched--22--");
                    }

                    setDeviceState(0);
                    if (mSetupConnectionThread != null) {
                        mSetupConnectionThread.cancel3();
                        ConnectThread thread_temp = mSetupConnectionThread;
                        try {
                            thread_temp.interrupt();
                        } catch (Exception e2) {
                            Logger.d(
                                    "BluetoothCommManager",
                                    "Exception-1-thread_temp.interrupt Exception:"
                                            + e2.toString());
                        }
                        mSetupConnectionThread = null;
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    Logger.e("BluetoothCommManager",
                            "opendevice--mSetupConnectionThread=null,return -2");
                    nResult = -2;
                    mOpenLock.unlock();
                    return nResult;
                }

                mSetupConnectionThread.setDaemon(true);
                mSetupConnectionThread.start();
                setDeviceState(1);
            }
        } else {
            mBondedLastTime = true;
            // 直接尝试建立蓝牙链路
            Logger.d("BluetoothCommManager", "bonded last time, connect directly");
            // 启动连接线程
            mSetupConnectionThread.setDaemon(true);
            mSetupConnectionThread.start();
            setDeviceState(1);
        }

        // 等待连接操作结束，最长60秒
        long openStartTime = System.currentTimeMillis();
        mSetupConnectionFinishedCV.block(60000);
        // Closing the condition makes the next open block again instead of passing at once on a
        // stale signal.
        mSetupConnectionFinishedCV.close();
        long total_connect_ms = System.currentTimeMillis() - openStartTime;

        mIsSearching = false;
        // The pairing receiver is dropped on both success and failure. The ACL disconnect receiver
        // is kept only when the link succeeds.
        broadcastThread.quit();
        try {
            context.unregisterReceiver(pairingReceiver);
        } catch (java.lang.IllegalArgumentException is2) {
            Logger.e(
                    "BluetoothCommManager",
                    "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--6");
        } catch (Exception e) {
            Logger.d("BluetoothCommManager",
                    "--unknown Exception catched--23--");
        }

        if (mSetupConnectionSuccess) {
            // A break requested during connect overrides a successful link. Resources are released
            // and -2 is returned.
            if (mBreakOpenProcess) {
                Logger.e("BluetoothCommManager",
                        "connecting bluetooth failed,beacuse user BreakOpenProcess--2");
                closeResourceInner();
                mOpenLock.unlock();
                return -2;
            }
            Logger.e("BluetoothCommManager", "creat CtrlThread");
            // The control and unpack threads start only after the link is up. The 100 ms pause
            // comes before the connection is reported.
            mCtrlThread = new ControlThread();
            mCtrlThread.start();
            Logger.e("BluetoothCommManager", "creat UnpackDataThread");
            mUnpackThread = new UnpackThread();
            mUnpackThread.start();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e3) {
                e3.printStackTrace();
            }
            // connectedFlag is set only after both worker threads have started. The early return
            // at the top therefore never reports a half-built connection.
            connectedFlag = true;
            isDisconnecting = false;
            setDeviceState(2);
            // On success the connect thread reference is dropped, because its work ends once the
            // link exists.
            mSetupConnectionThread = null;
            Logger.e("BluetoothCommManager", "connecting bluetooth success");
            mOpenLock.unlock();
            return 0;
        }

        Logger.e("BluetoothCommManager", "mSetupConnectionSuccess=" + mSetupConnectionSuccess);
        // On failure the ACL disconnect receiver and its thread are also released, and the static
        // flag is cleared so the next open registers again.
        if (broadcastThreadConnect != null) {
            broadcastThreadConnect.quit();
            broadcastThreadConnect = null;
        } else {
            Logger.d("BluetoothCommManager",
                    "broadcastThreadConnect=null");
        }
        try {
            context.unregisterReceiver(aclReceiver);
            ConnectReceiverRegistered = false;
        } catch (IllegalArgumentException ie) {
            Logger.d("BluetoothCommManager",
                    "Receiver not registered--133--");
        } catch (Exception e) {
            Logger.d("BluetoothCommManager",
                    "--unknown Exception catched--24--");
        }
        mConnectFailed = true;
        setDeviceState(0);
        if (mSetupConnectionThread != null) {
            // 在单独线程中取消连接，最多等待10秒
            new Thread() {
                @Override
                public void run() {
                    mSetupConnectionThread.cancel3();
                    interruptCV.open();
                }
            }.start();
            interruptCV.block(10000);
            interruptCV.close();
            ConnectThread thread_temp = mSetupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception e) {
                Logger.d(
                        "BluetoothCommManager",
                        "Exception-1-thread_temp.interrupt Exception:"
                                + e.toString());
            }
            mSetupConnectionThread = null;
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        Logger.e("BluetoothCommManager", "connecting bluetooth failed");
        mOpenLock.unlock();
        // The 60-second wait above ends early only when the connect thread finishes, so an elapsed
        // time over 59000 ms is taken as a timeout and returns -3. Every other connect failure
        // returns -2.
        return total_connect_ms > 59000 ? -3 : -2;
    }

}
