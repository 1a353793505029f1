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
 * 描述：蓝牙设备操作类
 */

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    public static final int DEFAULT_LIMIT = 50;

    public static final int STATE_IDLE = 0;

    private static Context appContext;

    private BluetoothAdapter bluetoothAdapter;

    private ConnectThread connectThread;

    /**
     * These flags and connectedDevice are static, so they are shared by every instance of the
     * manager.
     */
    private static boolean connectReceiverRegistered = false;
    private static boolean bondAttempted = false;
    private static boolean closeRequested = false;
    private static BluetoothDevice connectedDevice = null;

    private static boolean discoveryActive = false;

    private Lock openLock = null;
    private Lock dataLock = null;
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;
    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;
    private CommunicationCallBack callback = null;
    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread connectBroadcastThread = null;
    private Handler connectBroadcastHandler = null;
    private boolean setupFailed = false;
    private boolean bondedLastTime = false;
    private boolean aborted = false;
    private boolean openInProgress = false;
    private boolean aborted2 = false;
    /**
     * -1 by default. 0 makes openDevice skip bonding.
     */
    private short pairMode = -1;//0:not pair
    private short pairResult = -1;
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
    private BluetoothDevice remoteDevice = null;
    private int createBondCount = 0;
    private int retryCount2 = 0;
    private boolean autoReconnect = false;

    private Timer scanTimeoutTimer = null;

    /**
     * Parsing restarts from STX on every openDevice call.
     */
    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<>();
    private ArrayList<Byte> frameBuffer = new ArrayList<>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0;
    private Object bufferLock = new Object();

    private boolean userBreak = false;

    private boolean pairing = false;
    private int lastError = -1;

    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;
    private BluetoothAdapter defaultAdapter = null;

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    public enum DeviceType {
        TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX
    }

    private enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI,
        FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
    }

    private enum ConnectState {
        NOTSTART, START, FINISHED;
    }

    public static final int STATE_CONNECTED2 = 2;
    public static final int ERROR_CODE_BUSY = -5;
    public static final int ERROR_BUSY = -11;

    /**
     * Returns 0 if already connected or once connected. It returns -1 for a malformed MAC, -3 for
     * an unknown mode or a connect timeout, and -2 for any other failure. It blocks the caller for
     * up to 10 s while enabling the adapter, 40 s while pairing and 60 s while connecting.
     */
    @Override
    public synchronized int openDevice(String mac, CommunicationCallBack callBack, CommunicationMode mode) {
        int ret = 0;
        // openLock is released by hand on every exit path, with no finally block. Any new return
        // added after this line must call openLock.unlock() first.
        openLock.lock();
        if (connected) {
            openLock.unlock();
            return 0;
        } else {
            Logger.d("BluetoothCommManager", "openDevice(identifiers,cb,mode)");
            Logger.d("BluetoothCommManager", "mac=" + mac);
            if (mode == CommunicationMode.MODE_DUPLEX) {
                commMode = 1;
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode=MODE_DUPLEX");
            } else if (mode == CommunicationMode.MODE_MASTERSLAVE) {
                commMode = 0;
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode=MODE_MASTERSLAVE");
            } else {
                Logger.d("BluetoothCommManager", "opening device--CommunicationMode error");
                openLock.unlock();
                return -3;
            }

            // Per-attempt state is reset here, before any early return below, so a previous failed
            // or aborted open leaves nothing behind.
            openInProgress = true;
            stopSearchDevices();
            this.deviceAddress = mac;
            this.callback = callBack;
            connectingFlag = false;
            retryCount = 0;
            bondCount = 0;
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
                Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--6");
                scanTimeoutTimer.cancel();
                scanTimeoutTimer = null;
            }

            // The frame parser is reset under bufferLock so that code sharing that lock never sees
            // a half-cleared buffer or a stale state. Each open starts parsing again from STX.
            synchronized (bufferLock) {
                frameState = FrameState.STX;
                receiveBuffer.clear();
                frameBuffer.clear();
                frameParser = new FrameParser();
                frameChecksum = 0;
            }

            // The address is validated first because BluetoothAdapter.getRemoteDevice throws
            // IllegalArgumentException for a malformed address.
            if (BluetoothAdapter.checkBluetoothAddress(mac) == false) {
                ret = -1;
                Logger.e("BluetoothCommManager", "bluetooth device is not legal," + mac);
                openLock.unlock();
            } else {
                BluetoothAdapter currentAdapter = defaultAdapter;
                bluetoothAdapter = currentAdapter;
                BluetoothDevice ddevice = currentAdapter.getRemoteDevice(mac);
                remoteDevice = ddevice;
                // The device is stored both per instance and in the shared static field.
                connectedDevice = ddevice;
                if (bluetoothAdapter.isEnabled() == false) {
                    Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
                    // State broadcasts are delivered on their own looper so they can still arrive
                    // while this thread is blocked in enableCondition.block().
                    HandlerThread context = new HandlerThread("BluetoothOPThread");
                    context.start();
                    Handler handler = new Handler(context.getLooper());

                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    // The receiver is registered before enable() so that the state change it
                    // triggers cannot be missed. It is unregistered on every path out of this
                    // block.
                    try {
                        appContext.registerReceiver(mStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, handler);
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                        Logger.e("BluetoothCommManager", "IllegalStateException--1-5-");
                        context.quit();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--15--");
                        context.quit();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    }

                    if (bluetoothAdapter.enable() == false) {
                        Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");

                        try {
                            appContext.unregisterReceiver(mStateReceiver);
                        } catch (IllegalArgumentException e1) {
                            Logger.d("BluetoothCommManager", "IllegalArgumentException");
                        } catch (Exception e1) {
                            Logger.d("BluetoothCommManager", "--unknown Exception catched--41--");
                        }

                        context.quit();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    }

                    // wait for the adapter to report that it has been switched on
                    enableCondition.block(10000L);
                    // close() resets the condition so the next open waits afresh. block() may
                    // simply have timed out, so whether the adapter actually came on is read from
                    // bluetoothEnabled below.
                    enableCondition.close();

                    try {
                        appContext.unregisterReceiver(mStateReceiver);
                    } catch (IllegalArgumentException e1) {
                        Logger.d("BluetoothCommManager", "IllegalArgumentException");
                    } catch (Exception e1) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--42--");
                    }

                    context.quit();
                    if (bluetoothEnabled == false) {
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    }
                }

                // An ongoing discovery slows down connection attempts, so it is cancelled before
                // connecting.
                if (bluetoothAdapter.isDiscovering()) {
                    Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
                    bluetoothAdapter.cancelDiscovery();
                }

                // Pairing broadcasts get their own looper because this thread is blocked in
                // pairCondition.block() and connectCondition.block() while they arrive.
                broadcastThread = new HandlerThread("acmeroverbluetoothmangerbroadcastthread");
                broadcastThread.start();
                broadcastHandler = new Handler(broadcastThread.getLooper());
                IntentFilter connectIntentBroadcastThread = new IntentFilter();
                connectIntentBroadcastThread.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
                connectIntentBroadcastThread.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                // The maximum priority puts this receiver ahead of lower-priority receivers of the
                // ordered pairing request broadcast.
                connectIntentBroadcastThread.setPriority(Integer.MAX_VALUE);

                try {
                    appContext.registerReceiver(pairingReceiver, connectIntentBroadcastThread, null, broadcastHandler);
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                    Logger.e("BluetoothCommManager", "IllegalStateException--2-5-");
                    broadcastThread.quit();
                    ret = -2;
                    openLock.unlock();
                    return ret;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--16--");
                    broadcastThread.quit();
                    ret = -2;
                    openLock.unlock();
                    return ret;
                }

                broadcastReady = false;
                Logger.d("BluetoothCommManager", "opendevice()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);
                // connectReceiverRegistered is static, so the ACL receiver is registered once
                // across instances until a failure path clears the flag. Unregistering first drops
                // any stale registration. IllegalArgumentException just means none existed.
                if (connectReceiverRegistered == false) {
                    try {
                        appContext.unregisterReceiver(aclReceiver);
                        connectReceiverRegistered = false;
                    } catch (IllegalArgumentException e1) {
                        Logger.d("BluetoothCommManager", "Receiver not registered--8--");
                    } catch (Exception e1) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--43--");
                    }

                    // ACL disconnect broadcasts are delivered on a separate looper from pairing
                    // events and stay registered after a successful open.
                    connectBroadcastThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
                    connectBroadcastThread.start();
                    connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());
                    IntentFilter aclFilter = new IntentFilter();
                    aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");

                    aclFilter.setPriority(Integer.MAX_VALUE);

                    try {
                        appContext.registerReceiver(aclReceiver, aclFilter, null, connectBroadcastHandler);
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                        Logger.e("BluetoothCommManager", "IllegalStateException--3-5-");
                        // If registration fails, the already-registered pairing receiver and both
                        // handler threads are released before returning -2.
                        broadcastThread.quit();

                        try {
                            appContext.unregisterReceiver(pairingReceiver);
                        } catch (IllegalArgumentException e3) {
                            Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                        } catch (Exception e3) {
                            Logger.d("BluetoothCommManager", "--unknown Exception catched--44--");
                        }

                        connectBroadcastThread.quit();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--17--");
                        broadcastThread.quit();

                        try {
                            appContext.unregisterReceiver(pairingReceiver);
                        } catch (IllegalArgumentException e3) {
                            Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                        } catch (Exception e3) {
                            Logger.d("BluetoothCommManager", "--unknown Exception catched--44--");
                        }

                        connectBroadcastThread.quit();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    }

                    connectReceiverRegistered = true;
                }

                setupSuccess = false;
                connectThread = new ConnectThread(ddevice);
                Logger.d("BluetoothCommManager", "opendevice()--cancelDiscovery");
                bluetoothAdapter.cancelDiscovery();
                Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
                // pairMode 0 skips bonding entirely and connects straight away.
                if (pairMode == 0) {
                    Logger.d("BluetoothCommManager", "par file indicate this phone can not pair here.");
                    connectThread.setDaemon(true);
                    connectThread.start();
                    setDeviceState(1);
                } else {
                    // The numbers are BluetoothDevice bond states: 10 is BOND_NONE and 12 is
                    // BOND_BONDED. Only an unbonded device goes through createBond. Any other
                    // state connects directly.
                    if (ddevice.getBondState() == 10) {
                        bondedLastTime = false;

                        try {
                            // If createBond reports failure, the connection is still attempted
                            // rather than failing the open.
                            if (!BondUtils.createBond(ddevice.getClass(), ddevice)) {
                                Logger.e("BluetoothCommManager", "ClsUtils.createBond fail.");
                                connectThread.setDaemon(true);
                                connectThread.start();
                                setDeviceState(1);
                            } else {
                                Logger.d("BluetoothCommManager", "opendevice()--wait pair");
                                // wait until pairing finishes or times out
                                boolean retPair = pairCondition.block(40000L);
                                pairCondition.close();
                                pairCondition = null;
                                if (ddevice.getBondState() == 12) {
                                    connectThread.setDaemon(true);
                                    connectThread.start();
                                    setDeviceState(1);
                                } else {
                                    Logger.b("BluetoothCommManager", "pairing=" + pairing + ",block ret=" + retPair + ",creabBondCount=" + createBondCount);
                                    if (pairing || retPair) {
                                        // This branch is reached when the device is still not
                                        // bonded after the 40 s wait. It connects anyway only if
                                        // pairing is false and createBondCount is at least 6.
                                        // Otherwise it tears everything down and returns -2. For
                                        // example, with pairing=false, retPair=true and
                                        // createBondCount=6 it connects with pairResult=0. With
                                        // createBondCount=3 it aborts.
                                        if (!(pairing || createBondCount < 6)) {
                                            pairResult = 0;
                                            connectThread.setDaemon(true);
                                            connectThread.start();
                                            setDeviceState(1);
                                        } else {
                                            broadcastThread.quit();

                                            try {
                                                appContext.unregisterReceiver(pairingReceiver);
                                            } catch (IllegalArgumentException e1) {
                                                Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                                            } catch (Exception e1) {
                                                Logger.d("BluetoothCommManager", "--unknown Exception catched--45--");
                                            }

                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;
                                            } else {
                                                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                            }

                                            try {
                                                appContext.unregisterReceiver(aclReceiver);
                                                connectReceiverRegistered = false;
                                            } catch (IllegalArgumentException e1) {
                                                Logger.d("BluetoothCommManager", "Receiver not registered--133--");
                                            } catch (Exception e1) {
                                                Logger.d("BluetoothCommManager", "--unknown Exception catched--46--");
                                            }

                                            // State values used in this method are 0 on failure, 1
                                            // once the connect thread is started, and 2
                                            // (STATE_CONNECTED2) once connected.
                                            setDeviceState(0);
                                            if (connectThread != null) {
                                                connectThread.cancel3();
                                                ConnectThread tempThread = connectThread;

                                                try {
                                                    tempThread.interrupt();
                                                } catch (Exception e1) {
                                                    Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e1);
                                                }

                                                connectThread = null;
                                            }

                                            try {
                                                // The short pause follows stopping the connect
                                                // thread and precedes returning -2.
                                                Thread.sleep(100L);
                                            } catch (InterruptedException e1) {
                                                e1.printStackTrace();
                                            }

                                            Logger.e("BluetoothCommManager", "opendevice--pair timeout or pinCode wrong");
                                            ret = -2;
                                            openLock.unlock();
                                            return ret;
                                        }
                                    } else {
                                        pairResult = 0;
                                        connectThread.setDaemon(true);
                                        connectThread.start();
                                        setDeviceState(1);
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Logger.e("BluetoothCommManager", "Exception e--ClsUtils.createBond fail.");

                            if (connectThread == null) {
                                Logger.e("BluetoothCommManager", "mSetupConnectionThread=null--5--");
                                broadcastThread.quit();

                                try {
                                    appContext.unregisterReceiver(pairingReceiver);
                                } catch (IllegalArgumentException e4) {
                                    Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                                } catch (Exception e4) {
                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--45--");
                                }

                                if (connectBroadcastThread != null) {
                                    connectBroadcastThread.quit();
                                    connectBroadcastThread = null;
                                } else {
                                    Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                }

                                try {
                                    appContext.unregisterReceiver(aclReceiver);
                                    connectReceiverRegistered = false;
                                } catch (IllegalArgumentException e4) {
                                    Logger.d("BluetoothCommManager", "Receiver not registered--133--");
                                } catch (Exception e4) {
                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--46--");
                                }

                                setDeviceState(0);
                                if (connectThread != null) {
                                    connectThread.cancel3();
                                    ConnectThread tmpThread = connectThread;

                                    try {
                                        tmpThread.interrupt();
                                    } catch (Exception e4) {
                                        Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e4);
                                    }

                                    connectThread = null;
                                }

                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e4) {
                                    e4.printStackTrace();
                                }

                                Logger.e("BluetoothCommManager", "opendevice--mSetupConnectionThread=null,return -2");
                                ret = -2;
                                openLock.unlock();
                                return ret;
                            }

                            connectThread.setDaemon(true);
                            connectThread.start();
                            setDeviceState(1);
                        }
                    } else {
                        bondedLastTime = true;
                        Logger.d("BluetoothCommManager", "bonded last time, connect directly");
                        connectThread.setDaemon(true);
                        connectThread.start();
                        setDeviceState(1);
                    }
                }

                // wait for the connection thread to report its result
                long tmpSetupTime = System.currentTimeMillis();
                connectCondition.block(60000L);
                connectCondition.close();
                tmpSetupTime = System.currentTimeMillis() - tmpSetupTime;
                discoveryActive = false;
                // The pairing receiver and its thread are released after the wait whatever the
                // outcome. Only the ACL receiver may outlive a successful open.
                broadcastThread.quit();

                try {
                    appContext.unregisterReceiver(pairingReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--47--");
                }

                if (setupSuccess == false) {
                    Logger.e("BluetoothCommManager", "mSetupConnectionSuccess=" + setupSuccess);
                    if (connectBroadcastThread != null) {
                        connectBroadcastThread.quit();
                        connectBroadcastThread = null;
                    } else {
                        Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                    }

                    try {
                        appContext.unregisterReceiver(aclReceiver);
                        connectReceiverRegistered = false;
                    } catch (IllegalArgumentException e2) {
                        Logger.d("BluetoothCommManager", "Receiver not registered--133--");
                    } catch (Exception e2) {
                        Logger.d("BluetoothCommManager", "--unknown Exception catched--48--");
                    }

                    // setupFailed records that this open ended in failure after the connect wait.
                    setupFailed = true;
                    setDeviceState(0);
                    if (connectThread != null) {
                        (new Thread() {
                            @Override
                            public void run() {
                                connectThread.cancel3();
                                interruptCondition.open();
                            }
                        }).start();
                        interruptCondition.block(10000L);
                        interruptCondition.close();
                        ConnectThread tempThread = connectThread;

                        try {
                            tempThread.interrupt();
                        } catch (Exception e2) {
                            Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e2);
                        }

                        connectThread = null;
                    }

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }

                    Logger.e("BluetoothCommManager", "connecting bluetooth failed");
                    ret = -2;
                    // ret is always -2 here. An elapsed time over 59 s means the 60 s wait expired
                    // rather than being opened, so the caller gets -3 for a timeout. For example,
                    // 60012 ms returns -3, while a failure signalled after 3000 ms stays -2.
                    if (tmpSetupTime > 59000L && ret == -2) {
                        ret = -3;
                    }

                    openLock.unlock();
                } else {
                    // The connection came up, but a break was requested in the meantime. Resources
                    // are closed and the open still fails with -2.
                    if (userBreak) {
                        Logger.e("BluetoothCommManager", "connecting bluetooth failed,beacuse user BreakOpenProcess--5");
                        closeResourceInner();
                        ret = -2;
                        openLock.unlock();
                        return ret;
                    }

                    Logger.e("BluetoothCommManager", "creat CtrlThread");
                    // The control and unpack threads are started before connected is set, so
                    // connected=true is never seen without them running.
                    ctrlThread = new ControlThread();
                    ctrlThread.start();
                    Logger.e("BluetoothCommManager", "creat UnpackDataThread");
                    unpackThread = new UnpackThread();
                    unpackThread.start();

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }

                    connected = true;
                    disconnecting = false;
                    setDeviceState(2);
                    // On success the connect thread is no longer referenced. Only a failed open
                    // cancels it.
                    connectThread = null;
                    Logger.e("BluetoothCommManager", "connecting bluetooth success");
                    openLock.unlock();
                    return 0;
                }
            }

            // Reached only after an invalid address (-1) or a failed or timed-out connection (-2
            // or -3). openLock has already been released on both paths.
            return ret;
        }
    }
}
