package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Looper;
import android.util.Log;
import com.landicorp.robert.comm.api.CalibrateParamCallback;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    private static BluetoothCommManager instance;
    private static Context appContext;
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    public static final int ERROR_CONNECT_FAILED = -3;
    public static final int ERROR_BUSY = -11;
    public static final int CHANNEL_0 = 0;
    public static final int CHANNEL_4 = 4;
    public static final int CHANNEL_5 = 5;
    public static final int CHANNEL_6 = 6;

    private static String VERSION = "1.5.31.1025";

    private static boolean isConnectReceiverRegistered = false;

    private static BluetoothDevice btDeviceCmp = null;

    private static boolean isTest = false;
    private static short testRfCommMethodNum = -1;
    private static short testNeedPair = -1;
    private static short testSleepTime = -1;
    private static boolean userSetNoDelay = false;
    private static int userSetMethod = 0;

    public static StatusListener passkeyCallback = null;

    public static int passkey = 0;

    private static boolean closeNoWaitAclDisconnectBroadcast = false;

    private int state;
    private Lock open_lock = null;
    private boolean connected = false;
    private boolean connect = false;
    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;
    private ConditionVariable ackWaitCondition = null;
    private ConditionVariable interruptCondition = null;

    private BluetoothCommParam commParam = null;

    private ConditionVariable closeCondition = null;
    private String pinCode = "0000";

    private boolean mRequireEncryption = false;
    private boolean defaultNeedSetPin = false;

    private BluetoothDevice remoteDevice = null;

    private int createBondCount = 0;
    private int retryCount2 = 0;
    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private byte frameChecksum = 0x00;

    private boolean userBreak = false;
    private boolean pairing = false;
    private boolean bluetoothEnabled = false;

    private ConditionVariable enableCondition = null;
    private BluetoothAdapter defaultAdapter = null;

    private AdapterHandler handler = new AdapterHandler(Looper.getMainLooper());
    private Object adapterLock = new Object();

    private enum DownloadState {
        DOWNLOAD_START, DOWNLOAD_END, DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR
    }

    public static enum DeviceType {
        TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX
    }

    public static interface StatusListener {
        void onResult(int status);
    }

    private enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
    }

    private enum ConnectState {
        NOTSTART, START, FINISHED
    }

    @SuppressLint("DefaultLocale")
    private BroadcastReceiver bluetoothPairingRequest = new BroadcastReceiver() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onReceive(Context context, Intent intent) {
            Logger.e("BluetoothCommManager", "receive PairingRequest Broadcast:" + intent.getAction());
            BluetoothDevice btDeviceLoc = (BluetoothDevice) intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (btDeviceLoc == null) {
                Logger.d("BluetoothCommManager", "device is null");
                return;
            } else
                Logger.e("BluetoothCommManager", "BluetoothDevice=" + btDeviceLoc);
            Logger.e("BluetoothCommManager", "btDeviceCmp=" + btDeviceCmp);
            if (btDeviceCmp == null) {
                Logger.e("BluetoothCommManager", "btDeviceCmp==null,user close, so exit");
                return;
            } else if (!btDeviceCmp.equals(btDeviceLoc)) {
                Logger.e("BluetoothCommManager", "BluetoothDevice is not equal last,exit");
                return;
            } else
                Logger.d("BluetoothCommManager", "BluetoothDevice equal last,coutinue...");


            if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                Logger.d("BluetoothCommManager", "PairingRequest");
                BluetoothCommManager.this.pairing = true;
                int type = intent.getIntExtra(EXTRA_PAIRING_VARIANT, Integer.MIN_VALUE);
                Logger.d("BluetoothCommManager", "Pair type=" + type);
                // passkey confirmation (2) or displayed passkey (4)
                if (type == 2 || type == 4) {
                    int passkey = intent.getIntExtra("android.bluetooth.device.extra.PASSKEY", Integer.MIN_VALUE);
                    if (passkey == Integer.MIN_VALUE) {
                        Logger.d("BluetoothCommManager", "android.bluetooth.device.extra.PASSKEY--Invalid ConfirmationPasskey received");
                        passkey = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", Integer.MIN_VALUE);
                        if (passkey == Integer.MIN_VALUE) {
                            Logger.d("BluetoothCommManager", "android.bluetooth.device.extra.PAIRING_KEY--Invalid ConfirmationPasskey received");
                        } else {
                            String strPasskey = String.format("%06d", passkey);
                            Logger.d("BluetoothCommManager", "strPasskey=" + strPasskey);
                            if (passkeyCallback != null) {
                                BluetoothCommManager.passkey = passkey;
                                new Thread() {
                                    @Override
                                    public void run() {
                                        passkeyCallback.onResult(BluetoothCommManager.passkey);
                                    }

                                }.start();

                            } else {
                                Logger.d("BluetoothCommManager", "passkeyCb=null");
                            }
                        }
                    } else {
                        String strPasskey = String.format("%06d", passkey);
                        Logger.d("BluetoothCommManager", "strPasskey=" + strPasskey);
                        if (passkeyCallback != null) {
                            BluetoothCommManager.passkey = passkey;
                            new Thread() {
                                @Override
                                public void run() {
                                    passkeyCallback.onResult(BluetoothCommManager.passkey);
                                }

                            }.start();
                        } else {
                            Logger.d("BluetoothCommManager", "passkeyCb=null");
                        }
                    }
                }
                try {
                    if (BluetoothCommManager.this.mRequireEncryption) {
                        String pin = BluetoothCommManager.this.pinCode;
                        Logger.d("BluetoothCommManager", "needSetpin=true--user ready setpin");
                        if (type == 0) {
                            if (!BondUtils.setPin(btDeviceLoc.getClass(), btDeviceLoc,
                                    pin)) {
                                Logger.e("BluetoothCommManager", "setPin fail");
                            }
                        } else if (type == 1) {
                            if (!BondUtils.setPasskey(btDeviceLoc.getClass(), btDeviceLoc,
                                    pin)) {
                                Logger.e("BluetoothCommManager", "setPasskey fail");
                            }
                        } else if (type == 2) {
                            if (!BondUtils.setPairingConfirmation(btDeviceLoc.getClass(), btDeviceLoc,
                                    true)) {
                                Logger.e("BluetoothCommManager",
                                        "setPairingConfirmation fail");
                            }
                        } else if (type == 3) {
                            if (!BondUtils.setPairingConfirmation(btDeviceLoc.getClass(), btDeviceLoc,
                                    true)) {
                                Logger.e("BluetoothCommManager",
                                        "setPairingConfirmation fail");
                            }
                        } else if (type == 4) {
                            // displayed passkey: nothing to set
                        } else if (type == 5) {
                            if (!BondUtils.setRemoteOutOfBandData(btDeviceLoc.getClass(), btDeviceLoc,
                                    pin)) {
                                Logger.e("BluetoothCommManager", "setRemoteOutOfBandData fail");
                            }
                        } else {
                            Logger.e("BluetoothCommManager", "Incorrect pairing type received");
                        }
                    } else {
                        if (BluetoothCommManager.this.defaultNeedSetPin) {
                            String pin = btDeviceLoc.getName().substring(btDeviceLoc.getName().length() - 4);
                            Logger.d("BluetoothCommManager", "defaultNeedSetpin=true--ready setpin");
                            if (type == 0) {
                                if (!BondUtils.setPin(btDeviceLoc.getClass(), btDeviceLoc,
                                        pin)) {
                                    Logger.e("BluetoothCommManager", "setPin fail");
                                }
                            } else if (type == 1) {
                                if (!BondUtils.setPasskey(btDeviceLoc.getClass(), btDeviceLoc,
                                        pin)) {
                                    Logger.e("BluetoothCommManager", "setPasskey fail");
                                }
                            } else if (type == 2) {
                                if (!BondUtils.setPairingConfirmation(btDeviceLoc.getClass(), btDeviceLoc,
                                        true)) {
                                    Logger.e("BluetoothCommManager",
                                            "setPairingConfirmation fail");
                                }
                            } else if (type == 3) {
                                if (!BondUtils.setPairingConfirmation(btDeviceLoc.getClass(), btDeviceLoc,
                                        true)) {
                                    Logger.e("BluetoothCommManager",
                                            "setPairingConfirmation fail");
                                }
                            } else if (type == 4) {
                                // displayed passkey: nothing to set
                            } else if (type == 5) {
                                if (!BondUtils.setRemoteOutOfBandData(btDeviceLoc.getClass(), btDeviceLoc,
                                        pin)) {
                                    Logger.e("BluetoothCommManager", "setRemoteOutOfBandData fail");
                                }
                            } else {
                                Logger.e("BluetoothCommManager", "Incorrect pairing type received");
                            }
                        } else {
                            Logger.d("BluetoothCommManager", "defaultNeedSetpin=false--not setpin");
                        }
                    }
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "PAIRING failed");
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                Logger.d("BluetoothCommManager", "ACTION_BOND_STATE_CHANGED--device.getBondState()="
                        + btDeviceLoc.getBondState());
                switch (btDeviceLoc.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Logger.d("BluetoothCommManager", "BOND_NONE--no bonded");
                        BluetoothCommManager.this.retryCount2 = 10;
                        if (BluetoothCommManager.this.userBreak) {
                            Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--isBreakOpenProcess=" + BluetoothCommManager.this.userBreak);
                            if (BluetoothCommManager.this.pairCondition != null) {
                                BluetoothCommManager.this.pairCondition.open();
                                Logger.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
                            }
                        } else {
                            Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--isBreakOpenProcess=" + BluetoothCommManager.this.userBreak);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--pairing=" + BluetoothCommManager.this.pairing);
                            if (!BluetoothCommManager.this.pairing) {
                                Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--creatBondCount=" + BluetoothCommManager.this.createBondCount);
                                if (BluetoothCommManager.this.createBondCount >= 6) {
                                    if (BluetoothCommManager.this.pairCondition != null) {
                                        BluetoothCommManager.this.pairCondition.open();
                                        Logger.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
                                    }
                                } else {
                                    try {
                                        Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--createBond again...");
                                        BluetoothCommManager.this.createBondCount++;
                                        if (!BondUtils.createBond(BluetoothCommManager.this.remoteDevice.getClass(), BluetoothCommManager.this.remoteDevice)) {
                                            Logger.e("BluetoothCommManager", "ClsUtils.createBond fail in bluetoothPairingRequest BroadcastReceiver()");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.e("BluetoothCommManager", "BOND_NONE--no bonded--ClsUtils.createBond Exception e");
                                    }
                                }
                            } else {
                                Logger.d("BluetoothCommManager", "BOND_NONE--no bonded--pairing, no createBond again");
                                if (BluetoothCommManager.this.pairCondition != null) {
                                    BluetoothCommManager.this.pairCondition.open();
                                    Logger.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
                                }
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Logger.d("BluetoothCommManager", "BOND_BONDING--is bonding......");
                        BluetoothCommManager.this.retryCount2 = 11;
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Logger.d("BluetoothCommManager", "BOND_BONDED--finish bonding");
                        BluetoothCommManager.this.retryCount2 = 12;
                        if (BluetoothCommManager.this.pairCondition != null) {
                            BluetoothCommManager.this.pairCondition.open();
                            Logger.d("BluetoothCommManager", "BOND_BONDED--mSetupBondCondition.open");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private final int bufferSize = 4096;
    private int frameSize = 2048;
    private final int modeSync = 0;
    private final int modeAsync = 1;
    private int writeMode = modeSync;
    private List<Byte> rBuff = new ArrayList<Byte>();
    private ConditionVariable downloadCondition = null;
    private byte[] data = new byte[512];
    private int downloadLength = 0;
    private boolean downloading = false;
    private boolean awaitingReply = false;
    private DownloadCallback downloadCallback = null;
    private DownloadCallback downloadCallback2 = null;
    private int totalFrames = 0;
    private int currentFrame = 0;
    private boolean downloadStop = false;
    private int count = 0;
    private int downloadRetry = 0;
    private boolean clearBuff = false;
    private boolean downloadCancelled = false;
    private byte[] downloadHeader = new byte[]{(byte) 0x60, (byte) 0x55, (byte) 0x55, 0x55, 0x55};
    private DownloadState downloadState = DownloadState.DOWNLOAD_START;
    private short downloadCrc = 0;
    private int downloadCount = 0;
    private CalibrateParamCallback calibrateParamCallback = null;
    private String calibrateMsg = null;
    private double calibrateSum = 0;
    private double calibrateProcess = 0;
    private BluetoothCommParam downloadParams = null;
    private boolean calibrating = false;
    private boolean stopCalibrate = false;

    private BluetoothCommManager(Context context) {
        Log.w("BluetoothCommManager", "BluetoothManager version=" + VERSION);
        appContext = context;
        open_lock = new ReentrantLock();
        enableCondition = new ConditionVariable();
        connectCondition = new ConditionVariable();
        interruptCondition = new ConditionVariable();
        ackWaitCondition = new ConditionVariable();

        bluetoothEnabled = false;
        connected = false;
        connect = false;
        frameState = FrameState.STX;
        receiveBuffer.clear();
        frameBuffer.clear();
        frameChecksum = (byte) 0;
        commParam = new ParamLoader<BluetoothCommParam>("bluetooth")
                .load("com/landicorp/liu/comm/api/BluetoothCommParams.xml");
        Logger.d("BluetoothCommManager", "phone model=" + android.os.Build.MODEL
                + ",rfCommMethod=" + commParam.XCP_getRfCommMethod() + ",SleepTime="
                + commParam.XCP_getSleepTime() + ",needPair="
                + commParam.XCP_getNeedPair());

        closeCondition = new ConditionVariable();

        try {
            Random rand = new Random(256);
            int n = rand.nextInt() % 256;
            byte framNum = (byte) n;
            Logger.d("BluetoothCommManager", "creator fun--framNum =" + framNum);
            FrameBuilder.init(2048, (short) framNum, (short) 0, (byte) 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            // the adapter is fetched on the main thread by the handler, which notifies adapterLock
            synchronized (adapterLock) {
                handler.obtainMessage(1).sendToTarget();
                try {
                    adapterLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void setContext(Context context) {
        appContext = context;
    }

    private Context getContext() {
        return appContext;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static synchronized BluetoothCommManager getInstance2(Context context) {
        Logger.d("BluetoothCommManager", "getInstance(Context ctx) begin!Context=" + context);
        Log.w("BluetoothCommManager", "BluetoothManager version=" + VERSION);
        if (instance == null) {
            Logger.d("BluetoothCommManager", "mBtCommManager == null, creat a new mBtCommManager!");
            instance = new BluetoothCommManager(context);
        } else if (context != instance.getContext()) {
            Logger.d("BluetoothCommManager", "context is not equal last, refresh it!");
            Logger.d("BluetoothCommManager", "getInstance()--ConnectStateReceiverRegistered="
                    + isConnectReceiverRegistered);
            if (isConnectReceiverRegistered && (bluetoothConnectStateRequest != null)) {
                Logger.d("BluetoothCommManager", "unregister bluetoothConnectStateRequest Receiver");
                try {
                    appContext.unregisterReceiver(bluetoothConnectStateRequest);
                    isConnectReceiverRegistered = false;
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--1--");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--1--");
                }
            }

            instance.setContext(context);
        }
        return instance;
    }

    public static BluetoothCommManager peekInstance() {
        Logger.d("BluetoothCommManager", "getInstance() begin!");
        Log.w("BluetoothCommManager", "BluetoothManager version=" + VERSION);
        if (instance != null) {
            return instance;
        } else {
            return null;
        }
    }

    public static short getTestRfCommMethodNum() {
        return testRfCommMethodNum;
    }

    public static short getTestNeedPair() {
        return testNeedPair;
    }

    public static short getTestSleepTime() {
        return testSleepTime;
    }

    public static void setUserParam(int method) {
        userSetMethod = method;
    }

    public static int getUserParam() {
        return userSetMethod;
    }

    public static boolean isTest() {
        return isTest;
    }

    public static void setTestParam(boolean test, short method) {
        Logger.d("BluetoothCommManager", "setTestBluetoothParameter:testMode=" + test + ",para=" + method);
        isTest = test;
        if (isTest) {
            switch (method) {
                case 0:
                    isTest = false;
                    break;

                case 1: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 3;
                    testSleepTime = 3000;
                }
                break;
                case 2: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 3;
                    testSleepTime = 1000;
                }
                break;
                case 3: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 3;
                    testSleepTime = 3000;
                }
                break;
                case 4: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 3;
                    testSleepTime = 1000;
                }
                break;
                case 5: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 1;
                    testSleepTime = 3000;
                }
                break;
                case 6: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 1;
                    testSleepTime = 1000;
                }
                break;
                case 7: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 1;
                    testSleepTime = 3000;
                }
                break;
                case 8: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 1;
                    testSleepTime = 1000;
                }
                break;
                case 9: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 2;
                    testSleepTime = 3000;
                }
                break;
                case 10: {
                    testNeedPair = 0;
                    testRfCommMethodNum = 2;
                    testSleepTime = 1000;
                }
                break;
                case 11: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 2;
                    testSleepTime = 3000;
                }
                break;
                case 12: {
                    testNeedPair = 1;
                    testRfCommMethodNum = 2;
                    testSleepTime = 1000;
                }
                break;
                case 13: {
                    isTest = false;
                    userSetNoDelay = true;
                    Logger.d("BluetoothCommManager", "setTestBluetoothParameter--user set no delay");
                }
                break;
                default:
                    isTest = false;
                    break;
            }
            Logger.d("BluetoothCommManager", "user set btParameter:needPair=" + testNeedPair
                    + ",RfCommMethodNum=" + testRfCommMethodNum + ",SleepTime=" + testSleepTime);
        }
    }

    public static void setCloseNoWaitAclDisconnectBroadcast(boolean set) {
        Logger.d("BluetoothCommManager", "setCloseNoWaitAclDisconnectBroadcast--enable=" + set);
        closeNoWaitAclDisconnectBroadcast = set;
    }

    public static void setPasskeyCallback(StatusListener cb) {
        Logger.d("BluetoothCommManager", "setPasskeyCallback--CallBack=" + cb);
        passkeyCallback = cb;
    }

    private int getDeviceState() {
        return state;
    }
}
