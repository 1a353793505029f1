package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import android.util.Log;
import com.landicorp.robert.comm.api.CalibrateParamCallback;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;
import android.content.IntentFilter;
import java.util.HashMap;
import java.util.TimerTask;
import com.landicorp.util.LogPrefix;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import com.landicorp.robert.comm.adapter.CommParameter;
import java.io.File;
import android.bluetooth.BluetoothSocket;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

/**
 * 描述：蓝牙设备操作类
 */
// Bluetooth communication manager. Opening a device enables the adapter if needed,
// registers the broadcast receivers, pairs, connects and starts the worker threads.
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    /**
     * 搜索结束处理Handler，收到消息1时通知搜索完成<br />
     */
    private class SearchTimeoutHandler extends Handler {
        @SuppressLint("HandlerLeak")
        public SearchTimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            synchronized (searchLock) {
                if (message.what == 1 && discoverListener != null) {
                    Logger.d(TAG, "complete search because stopDiscovery or timeout! isSearchComplete:" + searchComplete);
                    if (!searchComplete) {
                        searchComplete = true;
                        discoverListener.discoverComplete();
                    }
                }
                return;
            }
        }
    }

    /**
     * 在主线程获取默认BluetoothAdapter的Handler<br />
     */
    private class AdapterHandler extends Handler {
        public AdapterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            synchronized (adapterLock) {
                if (message.what == 1) {
                    defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    adapterLock.notify();
                }
                return;
            }
        }
    }

    public interface StatusListener {
        void onResult(int result);
    }

    /**
     * 帧结构状态<br />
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

    private enum ConnectState {
        NOTSTART,
        START,
        FINISHED
    }

    public static final int ERROR_UNKNOWN_STATE = 8;
    public static final int STATE_SEND_DONE = 9;
    public static final int CONNECT_TIMEOUT_MS = 50;
    public static final int DEFAULT_BUFFER_SIZE = 51;
    public static final int RESULT_NOT_OPENED = -1;
    public static final int RESULT_INVALID_PARAM = -2;
    public static final int RESULT_IO_ERROR = -3;
    public static final int RESULT_TIMEOUT = -4;
    public static final int RESULT_CANCELLED = -5;
    public static final int RESULT_NOT_CONNECTED = -6;
    public static final int RESULT_BUSY = -7;
    public static final int RESULT_NO_DEVICE = -8;
    public static final int RESULT_NO_PERMISSION = -9;
    public static final int RESULT_UNSUPPORTED = -10;
    public static final int RESULT_PAIR_FAILED = -11;
    public static final int RESULT_OPEN_FAILED = -12;
    public static final int RESULT_WRITE_FAILED = -13;
    public static final int RESULT_READ_FAILED = -14;
    public static final int RESULT_FRAME_ERROR = -15;
    public static final int RESULT_CHECKSUM_ERROR = -16;
    public static final int RESULT_LENGTH_ERROR = -17;
    public static final int RESULT_VERSION_ERROR = -18;
    public static final int RESULT_UNKNOWN = -100;

    /**
     * 日志标签<br />
     */
    private static final String TAG = "BluetoothCommManager";
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    private final static String SERVICE_NAME = "bluetooth";

    /**
     * 参数配置参数文件路径<br />
     */
    private static final String PARAMS_FILE_PATH = "com/landicorp/liu/comm/api/BluetoothCommParams.xml";
    private static final int RETRY_COUNT = 3;
    private static BluetoothCommManager instance;
    private static Context appContext;
    private static final String PAIRING_REQUEST_ACTION = "android.bluetooth.device.action.PAIRING_REQUEST";
    private static final String CONNECTION_STATE_ACTION = "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED";
    public static final int RESULT_OK = 0;
    private static final byte FRAME_MARK_A = 0x02;
    private static final byte FRAME_MARK_B = 0x03;
    private static final byte FRAME_MARK_C = 0x17;
    private static final int SEND_STEP_0 = 0;
    private static final int SEND_STEP_1 = 1;
    private static final int SEND_STEP_2 = 2;
    private static final int SEND_STEP_3 = 3;
    private static final int SEND_STEP_4 = 4;
    private static final int SEND_STEP_5 = 5;
    private static final int SEND_STEP_6 = 6;
    public final static int STATE_CONNECTED = 1;
    private final static int SCAN_MODE_ONE = 1;
    private final static int NOTIFY_MODE_ONE = 1;
    public final static int STATE_CONNECTED2 = 2;
    public final static int ERR_GENERIC = -1;
    public final static int ERR_ARGUMENT = -2;
    public final static int ERROR_CONNECT_FAILED = -3;
    public final static int ERROR_INVALID_ARGUMENT = -4;
    public final static int ERROR_CODE_BUSY = -5;
    public final static int ERROR_BUSY = -11;
    public final static int ERROR_TIMEOUT_CODE = -12;
    public final static int ERR_WRITE = -13;
    public final static int ERR_READ = -14;
    public final static int MODE_SPP = 1;
    public final static int CMD_OPEN = 11;
    public final static int CMD_CLOSE = 12;
    public final static int CHANNEL_0 = 0;
    public final static int CHANNEL_1 = 1;
    public final static int CHANNEL_2 = 2;
    public final static int CHANNEL_3 = 3;
    public final static int CHANNEL_4 = 4;
    public final static int CHANNEL_5 = 5;
    public final static int CHANNEL_6 = 6;
    public final static int CHANNEL_7 = 7;
    private static String VERSION = "1.5.31.1025";
    private static ConditionVariable aclDisconnectCondition = new ConditionVariable();

    /**
     * SPP_UUID
     */
    private final static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static boolean connectReceiverRegistered = false;
    private static boolean readInProgress = false;
    private static Handler messageHandler = null;
    private static boolean closeRequested = false;
    private static BluetoothDevice connectedDevice = null;
    private static boolean testMode = false;
    private static short testRfCommMethod = -1;
    private static short testNeedPair = -1;
    private static short testSleepTime = -1;
    private static boolean discoveryActive = false;
    private static int connectAttempts = 0;
    public static StatusListener passkeyCallback = null;
    public static int passkey = 0;
    private static boolean stopSearchAfterSetContext = false;

    /**
     * 连接状态变化广播，当前设备断开时通知messageHandler<br />
     */
    private static BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e(TAG, "receive disconnect state change broadcast:" + intent.getAction());
            BluetoothDevice btDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (btDevice == null) {
                Logger.d(TAG, "device is null");
            } else {
                Logger.e(TAG, "BluetoothDevice=" + btDevice);
                Logger.e(TAG, "btDeviceCmp=" + String.valueOf(connectedDevice));
                if (connectedDevice == null) {
                    Logger.e(TAG, "btDeviceCmp==null,user close, so exit");
                } else if (!connectedDevice.equals(btDevice)) {
                    Logger.e(TAG, "BluetoothDevice is not equal last,exit");
                } else {
                    Logger.d(TAG, "BluetoothDevice equal last,coutinue...");
                    if (intent.getAction().equals(CONNECTION_STATE_ACTION)) {
                        int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                        Logger.d(TAG, "ACTION_CONNECTION_STATE_CHANGED state =" + connectionState);
                        switch (connectionState) {
                            case BluetoothAdapter.STATE_DISCONNECTED: {
                                Logger.e(TAG, "disconnect state change--STATE_DISCONNECTED");
                                if (messageHandler != null) {
                                    Message msg = messageHandler.obtainMessage();
                                    msg.arg1 = 20;
                                    msg.obj = null;
                                    msg.sendToTarget();
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_CONNECTING: {
                                Logger.e(TAG, "STATE_CONNECTING");
                                break;
                            }
                            case BluetoothAdapter.STATE_CONNECTED: {
                                Logger.e(TAG, "STATE_CONNECTED");
                                break;
                            }
                            case BluetoothAdapter.STATE_DISCONNECTING: {
                                Logger.e(TAG, "STATE_DISCONNECTING");
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                        Logger.d(TAG, "receive disconnect state change broadcast:" + BluetoothDevice.ACTION_ACL_DISCONNECTED);
                        if (messageHandler != null) {
                            Message msg = messageHandler.obtainMessage();
                            msg.arg1 = 20;
                            msg.obj = null;
                            msg.sendToTarget();
                        }
                        if (closeRequested && aclDisconnectCondition != null) {
                            Logger.d(TAG, "ACTION_ACL_DISCONNECTED--closeDevice,open mCloseDeviceCondition block");
                            aclDisconnectCondition.open();
                        }
                    }
                }
            }
        }
    };
    private ControlThread ctrlThread;
    private UnpackThread unpackThread;
    private BluetoothAdapter bluetoothAdapter;
    private int commMode = -1;
    private boolean abroadVersion = false;
    /**
     * This lock must be assigned before the control thread or any ACK timer runs, because both
     * take it unconditionally. It guards the device state and the retry counters between them.
     */
    private Lock openLock = null;
    private Lock dataLock = null;
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;
    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;
    private ConditionVariable ackWaitCondition = null;
    private int cancelCount = 0;
    private int ackRetryCount = 0;
    private long ackTimeout = 1000L;
    private long exchangeTimeout = 5000L;
    private CommunicationCallBack callback = null;
    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread connectBroadcastThread = null;
    private Handler connectBroadcastHandler = null;
    private boolean setupFailed = false;
    private boolean bondedLastTime = false;
    private boolean lrcError = false;
    private boolean searchComplete = false;
    private boolean searchAborted = false;
    private short rfCommMethod = -1;
    /**
     * -1 by default. 0 makes openDevice skip bonding.
     */
    private short pairMode = -1;
    private short pairResult = -1;
    private short sleepTime = -1;
    private ConnectThread connectThread = null;
    private SendThread sendThread = null;
    private Handler mDispatchHandler = null;
    private ConditionVariable interruptCondition = null;
    private BluetoothCommParam commParam = null;
    private int result = 0;
    private int retryCount = 0;
    private ConditionVariable closeCondition = null;
    private CommData commData = null;
    private int mSendBufferSize = 75536;
    private int recvFrameNum = 75536;
    private String pinCode = "0000";
    private boolean needSetPin = false;
    private boolean defaultNeedSetPin = false;
    private String deviceAddress = null;
    private boolean reconnected = false;
    private int reconnectResendCount = 0;
    private boolean broadcastReady = false;
    private Timer dataTimer = null;
    private Timer ackTimer = null;
    private long sendStartTime = 0L;
    private int state = -1;
    private boolean exchangePending = false;
    private boolean breakRequested = false;
    private BluetoothDevice remoteDevice = null;
    private int createBondCount = 0;
    private int bondState = 0;
    private boolean discoveryComplete = false;
    private Timer scanTimeoutTimer = null;
    private Set<BluetoothDevice> bondedDevices = null;
    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<>();
    private ArrayList<Byte> frameBuffer = new ArrayList<>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0;
    private Object bufferLock = new Object();
    private Object mSendLock = new Object();
    private boolean downloadIdle = true;
    private boolean userBreak = false;
    private boolean pairing = false;
    private int droppedDeviceState = -1;
    private DeviceSearchListener discoverListener = null;

    /**
     * 已发现设备，名称到地址<br />
     */
    private Map<String, String> foundDevices = null;
    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;
    private Context searchContext = null;
    private ConnectState searchState = ConnectState.NOTSTART;
    private BluetoothAdapter mainAdapter = null;
    private AdapterHandler adapterHandler = new AdapterHandler(Looper.getMainLooper());
    private Object adapterLock = new Object();
    private SearchTimeoutHandler searchHandler = new SearchTimeoutHandler(Looper.getMainLooper());
    private Object searchLock = new Object();

    /**
     * 设备搜索广播<br />
     */
    private final BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (mSearchState == ConnectState.START && BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger.d(TAG, "find Device:" + device.getName() + ",address:" + device.getAddress());
                if (Build.VERSION.SDK_INT >= 18) {
                    Logger.d(TAG, " api level>=18,level=:" + Build.VERSION.SDK_INT);
                    int type = device.getType();
                    Logger.d(TAG, " device type:" + type);
                    // 非未知、经典或双模设备，即仅低功耗设备
                    if (type != 0 && type != 1 && type != 3) {
                        Logger.d(TAG, "isTestMode=" + testMode);
                        if (testMode) {
                            String name = device.getName() + "-LE-4.0";
                            Logger.d(TAG, "find Device:" + name + ",address:" + device.getAddress());
                            if (!foundDevices.containsValue(device.getAddress())) {
                                if (discoverListener != null) {
                                    DeviceInfo info = new DeviceInfo();
                                    info.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
                                    info.setName(name);
                                    info.setIdentifier(device.getAddress());
                                    if (bondedDevices != null) {
                                        if (bondedDevices.contains(device)) {
                                            info.setBtPairedStatus(true);
                                            Logger.info(TAG, "this device paired");
                                        } else {
                                            info.setBtPairedStatus(false);
                                            Logger.info(TAG, "this device not paired");
                                        }
                                    } else {
                                        Logger.info(TAG, "bondedDevices=null");
                                    }
                                    discoverListener.discoverOneDevice(info);
                                    foundDevices.put(device.getAddress(), device.getAddress());
                                }
                            } else {
                                Logger.e(TAG, "Repeat find Device:" + name);
                            }
                        }
                    } else if (!foundDevices.containsValue(device.getAddress())) {
                        if (discoverListener != null) {
                            DeviceInfo info = new DeviceInfo();
                            info.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
                            info.setName(device.getName());
                            info.setIdentifier(device.getAddress());
                            if (bondedDevices != null) {
                                if (bondedDevices.contains(device)) {
                                    info.setBtPairedStatus(true);
                                    Logger.info(TAG, "this device paired");
                                } else {
                                    info.setBtPairedStatus(false);
                                    Logger.info(TAG, "this device not paired");
                                }
                            } else {
                                Logger.info(TAG, "bondedDevices=null");
                            }
                            discoverListener.discoverOneDevice(info);
                            foundDevices.put(device.getAddress(), device.getAddress());
                        }
                    } else {
                        Logger.e(TAG, "Repeat find Device:" + device.getName());
                    }
                } else {
                    Logger.d(TAG, " api level<18,level=:" + Build.VERSION.SDK_INT);
                    if (!foundDevices.containsValue(device.getAddress())) {
                        if (discoverListener != null) {
                            DeviceInfo info = new DeviceInfo();
                            info.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
                            info.setName(device.getName());
                            info.setIdentifier(device.getAddress());
                            if (bondedDevices != null) {
                                if (bondedDevices.contains(device)) {
                                    info.setBtPairedStatus(true);
                                    Logger.info(TAG, "this device paired");
                                } else {
                                    info.setBtPairedStatus(false);
                                    Logger.info(TAG, "this device not paired");
                                }
                            } else {
                                Logger.info(TAG, "bondedDevices=null");
                            }
                            discoverListener.discoverOneDevice(info);
                            foundDevices.put(device.getAddress(), device.getAddress());
                        }
                    } else {
                        Logger.e(TAG, "Repeat find Device:" + device.getName());
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Logger.e(TAG, "start search!");
                mSearchState = ConnectState.START;
            } else if (mSearchState == ConnectState.START && BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (scanTimeoutTimer != null) {
                    Logger.d(TAG, "cancel mScanTimeoutTimer--11");
                    scanTimeoutTimer.cancel();
                    scanTimeoutTimer = null;
                }
                if (mSearchContext == null) {
                    Logger.e(TAG, "BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
                } else {
                    try {
                        mSearchContext.unregisterReceiver(BluetoothCommManager.this.mFoundReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.d(TAG, "Receiver not registered--6--");
                    } catch (Exception e) {
                        Logger.d(TAG, "--unknown Exception catched--8--");
                    }
                }
                mSearchState = ConnectState.NOTSTART;
                Logger.d(TAG, "BluetoothAdapter.ACTION_DISCOVERY_FINISHED! isSearchComplete:" + discoveryComplete);
                if (discoverListener != null && !discoveryComplete) {
                    Logger.d(TAG, "complete search!");
                    discoveryComplete = true;
                    discoverListener.discoverComplete();
                }
            }
        }
    };

    /**
     * 蓝牙开关状态广播，打开完成时放行enableCondition<br />
     */
    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF: {
                        Logger.e(TAG, "STATE_OFF");
                        break;
                    }
                    case BluetoothAdapter.STATE_TURNING_ON: {
                        Logger.e(TAG, "STATE_TURNING_ON");
                        break;
                    }
                    case BluetoothAdapter.STATE_ON: {
                        Logger.e(TAG, "STATE_ON");
                        bluetoothEnabled = true;
                        enableCondition.open();
                        break;
                    }
                    case BluetoothAdapter.STATE_TURNING_OFF: {
                        Logger.e(TAG, "STATE_TURNING_OFF");
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    public static final int STATE_IDLE = 0;

    private static boolean isConnectReceiverRegistered = false;

    private static BluetoothDevice btDeviceCmp = null;

    private static boolean isTest = false;

    private static short testRfCommMethodNum = -1;

    private static boolean userSetNoDelay = false;

    private static int userSetMethod = 0;

    private static boolean closeNoWaitAclDisconnectBroadcast = false;

    private Lock open_lock = null;

    private boolean connect = false;

    private BluetoothAdapter defaultAdapter = null;

    private AdapterHandler handler = new AdapterHandler(Looper.getMainLooper());

    private enum DownloadState {
        DOWNLOAD_START, DOWNLOAD_END, DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR
    }

    public static enum DeviceType {
        TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX
    }

    @SuppressLint("DefaultLocale")
    private BroadcastReceiver pairingReceiver = new BroadcastReceiver() {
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
            Logger.e("BluetoothCommManager", "btDeviceCmp=" + connectedDevice);
            if (connectedDevice == null) {
                Logger.e("BluetoothCommManager", "btDeviceCmp==null,user close, so exit");
                return;
            } else if (!connectedDevice.equals(btDeviceLoc)) {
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
                    if (BluetoothCommManager.this.needSetPin) {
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
                        BluetoothCommManager.this.bondState = BluetoothDevice.BOND_NONE;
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
                        BluetoothCommManager.this.bondState = BluetoothDevice.BOND_BONDING;
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Logger.d("BluetoothCommManager", "BOND_BONDED--finish bonding");
                        BluetoothCommManager.this.bondState = BluetoothDevice.BOND_BONDED;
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

    private int rcvFrameNumber = 0;

    private boolean clearBuff = false;

    private boolean downloadCancelled = false;

    private byte[] downloadHeader = new byte[]{(byte) 0x60, (byte) 0x55, (byte) 0x55, 0x55, 0x55};

    private DownloadState downloadState = DownloadState.DOWNLOAD_START;

    private short rcvFrameLength = 0;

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
        appContext = BluetoothCommManager.context = context;
        mOpenLock = openLock = new ReentrantLock();
        enableCondition = new ConditionVariable();
        mSetupConnectionFinishedCV = connectCondition = new ConditionVariable();
        interruptCV = interruptCondition = new ConditionVariable();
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
        appContext = BluetoothCommManager.context = context;
    }

    private Context getContext() {
        return appContext;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static synchronized BluetoothCommManager getInstance(Context context) {
        Logger.d("BluetoothCommManager", "getInstance(Context ctx) begin!Context=" + context);
        Log.w("BluetoothCommManager", "BluetoothManager version=" + VERSION);
        if (instance == null) {
            Logger.d("BluetoothCommManager", "mBtCommManager == null, creat a new mBtCommManager!");
            instance = new BluetoothCommManager(context);
        } else if (context != instance.getContext()) {
            Logger.d("BluetoothCommManager", "context is not equal last, refresh it!");
            Logger.d("BluetoothCommManager", "getInstance()--ConnectStateReceiverRegistered="
                    + isConnectReceiverRegistered);
            if (isConnectReceiverRegistered && (aclReceiver != null)) {
                Logger.d("BluetoothCommManager", "unregister bluetoothConnectStateRequest Receiver");
                try {
                    appContext.unregisterReceiver(aclReceiver);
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
        return testRfCommMethod;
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
        return testMode;
    }

    public static void setTestParam(boolean test, short method) {
        Logger.d("BluetoothCommManager", "setTestBluetoothParameter:testMode=" + test + ",para=" + method);
        testMode = test;
        if (testMode) {
            switch (method) {
                case 0:
                    testMode = false;
                    break;

                case 1: {
                    testNeedPair = 0;
                    testRfCommMethod = 3;
                    testSleepTime = 3000;
                }
                break;
                case 2: {
                    testNeedPair = 0;
                    testRfCommMethod = 3;
                    testSleepTime = 1000;
                }
                break;
                case 3: {
                    testNeedPair = 1;
                    testRfCommMethod = 3;
                    testSleepTime = 3000;
                }
                break;
                case 4: {
                    testNeedPair = 1;
                    testRfCommMethod = 3;
                    testSleepTime = 1000;
                }
                break;
                case 5: {
                    testNeedPair = 0;
                    testRfCommMethod = 1;
                    testSleepTime = 3000;
                }
                break;
                case 6: {
                    testNeedPair = 0;
                    testRfCommMethod = 1;
                    testSleepTime = 1000;
                }
                break;
                case 7: {
                    testNeedPair = 1;
                    testRfCommMethod = 1;
                    testSleepTime = 3000;
                }
                break;
                case 8: {
                    testNeedPair = 1;
                    testRfCommMethod = 1;
                    testSleepTime = 1000;
                }
                break;
                case 9: {
                    testNeedPair = 0;
                    testRfCommMethod = 2;
                    testSleepTime = 3000;
                }
                break;
                case 10: {
                    testNeedPair = 0;
                    testRfCommMethod = 2;
                    testSleepTime = 1000;
                }
                break;
                case 11: {
                    testNeedPair = 1;
                    testRfCommMethod = 2;
                    testSleepTime = 3000;
                }
                break;
                case 12: {
                    testNeedPair = 1;
                    testRfCommMethod = 2;
                    testSleepTime = 1000;
                }
                break;
                case 13: {
                    testMode = false;
                    discoveryActive = true;
                    Logger.d("BluetoothCommManager", "setTestBluetoothParameter--user set no delay");
                }
                break;
                default:
                    testMode = false;
                    break;
            }
            Logger.d("BluetoothCommManager", "user set btParameter:needPair=" + testNeedPair
                    + ",RfCommMethodNum=" + testRfCommMethod + ",SleepTime=" + testSleepTime);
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

    private DiscoverHandler discoverHandler = new DiscoverHandler(Looper.getMainLooper());

    private class ScanTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread; stopDiscovery is synchronized, so it waits for any
            // startDiscovery call in progress.
            Logger.e("BluetoothCommManager", "ScanTimeoutTask--run()");
            stopDiscovery();
        }
    }

    private Map<String, String> deviceMap = null;

    private Context mSearchContext = null;

    private ConnectState mSearchState = ConnectState.NOTSTART;

    private void setDeviceState(int state) {
        this.state = state;
    }

    /**
     * 获取已配对设备
     */
    @Override
    synchronized public ArrayList<DeviceInfo> getBondedDevices() {

        Logger.d("BluetoothCommManager", "getBondedDevices() " + "begin!");
        if (null == appContext) {
            Logger.d("BluetoothCommManager", "ctx==null");
            return null;
        }

        if (!defaultAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
            bluetoothEnabled = false;

            HandlerThread t = new HandlerThread("getBondedDevices-BluetoothOPThread");
            t.start();

            // The state receiver runs on this HandlerThread, not on the caller's thread, because
            // the caller blocks in enableCondition.block below; on the caller's own looper the
            // broadcast could not arrive until the wait timed out.
            Handler h = new Handler(t.getLooper());

            // 先等待片刻，再注册状态广播并开启蓝牙
            try {
                Thread.sleep(200);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }

            try {
                appContext.registerReceiver(mStateReceiver, new IntentFilter(
                                BluetoothAdapter.ACTION_STATE_CHANGED), null, h);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                Logger.e("BluetoothCommManager", "getBondedDevices-IllegalStateException--4-1-");
                t.quit();
                return null;
            } catch (Exception e2) {
                Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--1--");
                t.quit();
                return null;
            }

            if (!defaultAdapter.enable()) {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
                try {
                    appContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--3--");
                }
                t.quit();
                return null;
            } else {
                // Waits at most 10 s for enableCondition to open; close() resets it so the next
                // wait blocks again. A timeout alone is not an error, and bluetoothEnabled decides
                // the result.
                enableCondition.block(10000);
                enableCondition.close();
                t.quit();

                // The receiver is removed after every wait, so each enable attempt registers it
                // afresh; IllegalArgumentException here means it was no longer registered.
                try {
                    appContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--4--");
                }
                if (!bluetoothEnabled) {
                    return null;
                }
            }
        }

        // enter here only when bluetooth is already opened
        ArrayList<DeviceInfo> targetDevices = new ArrayList<DeviceInfo>();
        // This local shadows the bondedDevices field, which this method leaves unchanged.
        Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
        // A null set from the adapter returns null, while no bonded devices returns an empty list.
        if (null == bondedDevices) {
            Logger.d("BluetoothCommManager", "system method getBondedDevices() return is null");
            return null;
        }
        for (BluetoothDevice bl : bondedDevices) {
            Logger.d("BluetoothCommManager", "bondedDevice:name=" + bl.getName() + ",address=" + bl.getAddress());
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setName(bl.getName());
            deviceInfo.setIdentifier(bl.getAddress());
            deviceInfo.setBtPairedStatus(true);
            deviceInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);

            targetDevices.add(deviceInfo);
        }
        return targetDevices;
    }

    // 成功返回0，失败返回负值
    synchronized public int startDiscovery(DeviceSearchListener listener, long mScanTimeOut, Context ctx) {

        // Return codes: 0 success, -1 no adapter, -2 Bluetooth could not be enabled, -3 receiver
        // or discovery failure, ERROR_INVALID_ARGUMENT for a null ctx or listener.
        int res = -2;
        Log.d("BluetoothCommManager", LogPrefix.get() + "begin");

        // Arguments are checked before any state changes, so a rejected call leaves a running
        // search untouched.
        if ((ctx == null) || (listener == null)) {
            Log.e("BluetoothCommManager", "startDiscovery--ctx==null||dsl==null");
            return ERROR_INVALID_ARGUMENT;
        }

        // A search still marked as running may have registered mFoundReceiver on a different
        // context, so it is removed from that old context before ctx replaces it.
        if (mSearchState != ConnectState.NOTSTART) {
            mSearchState = ConnectState.NOTSTART;
            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "startDiscovery()-1-sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--2--");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--2--");
                }
            }
        }
        mSearchContext = ctx;
        discoverListener = listener;
        // Each search starts with a fresh device map.
        foundDevices = new HashMap<String, String>();
        discoveryComplete = false;

        // Search state has already been reset, so a -1 return still drops the previous listener
        // and context.
        if (defaultAdapter == null) {
            return -1;
        }

        if (!defaultAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
            bluetoothEnabled = false;

            HandlerThread t = new HandlerThread("BluetoothOPThread");
            t.start();

            Handler h = new Handler(t.getLooper());
            // 先等待片刻，再注册状态广播并开启蓝牙
            try {
                Thread.sleep(200);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }

            try {
                mSearchContext.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, h);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                Logger.e("BluetoothCommManager", "startDiscovery-IllegalStateException--4-1-");
                t.quit();
                return -3;
            } catch (Exception e2) {
                Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--1--");
                t.quit();
                return -3;
            }

            if (!defaultAdapter.enable()) {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");

                try {
                    mSearchContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--3--");
                }
                t.quit();
                return res;
            } else {
                // Same wait as in getBondedDevices: up to 10 s, then res (-2) unless
                // bluetoothEnabled was set.
                enableCondition.block(10000);
                enableCondition.close();
                t.quit();

                try {
                    mSearchContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--4--");
                }
                if (!bluetoothEnabled) {
                    return res;
                }
            }

        }

        bondedDevices = defaultAdapter.getBondedDevices();

        if (bondedDevices != null) {
            for (BluetoothDevice bl : bondedDevices) {
                Logger.d("BluetoothCommManager", "bondedDevice:name=" + bl.getName() + ",address=" + bl.getAddress());
            }
        }

        // A discovery already in progress is cancelled before a new one is started.
        if (defaultAdapter.isDiscovering()) {
            Logger.e("BluetoothCommManager", "startDiscovery()--is discovering, cancelDisCovery");
            defaultAdapter.cancelDiscovery();
        }

        // Removing first keeps mFoundReceiver from being registered twice on this context; an
        // IllegalArgumentException only means it was not registered.
        try {
            mSearchContext.unregisterReceiver(mFoundReceiver);
        } catch (IllegalArgumentException e1) {
            Logger.d("BluetoothCommManager", "Receiver not registered--3--");
        } catch (Exception e1) {
            Logger.d("BluetoothCommManager", "--unknown Exception catched--5--");
        }

        try {
            // The same receiver is registered for three filters; one unregisterReceiver call
            // removes all of them.
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        } catch (IllegalStateException e1) {
            e1.printStackTrace();

            Logger.e("BluetoothCommManager", "startDiscovery-IllegalStateException--4-2-");
            return -3;
        } catch (Exception e1) {
            Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--2--");
            return -3;
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        Logger.d("BluetoothCommManager", "Scanning timeout=" + mScanTimeOut);
        // Timeouts below 2000 ms are raised to 2000, so a request for 500 ms still scans for 2 s.
        if (mScanTimeOut < 2000) {
            mScanTimeOut = 2000;
        }

        // Only one timeout task is pending at a time; a new search cancels the previous timer so
        // it cannot stop this one early.
        if (null != scanTimeoutTimer) {
            Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--1");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        scanTimeoutTimer = new Timer();
        scanTimeoutTimer.schedule(new ScanTimeoutTask(), mScanTimeOut);

        // When the adapter refuses to start, the found receiver is removed again and -3 is
        // returned.
        if (!defaultAdapter.startDiscovery()) {
            Logger.e("BluetoothCommManager", "mBluetoothAdapter.startDiscovery() failed");

            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "startDiscovery()-2-sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--4--");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--6--");
                }
            }
            return -3;
        }

        return 0;
    }

    synchronized public void stopDiscovery() {

        Logger.d("BluetoothCommManager", "stopDiscovery()--begin--");
        Logger.d("BluetoothCommManager", "sSearchState=" + mSearchState);

        // Nothing is done when no search is marked as running, so repeated calls are harmless.
        if (mSearchState != ConnectState.NOTSTART) {
            if (null != defaultAdapter) {
                if (defaultAdapter.isDiscovering()) {
                    Logger.e("BluetoothCommManager", "stopDiscovery()--is discovering, cancelDisCovery");
                    defaultAdapter.cancelDiscovery();
                }
            }

            // The state is reset before the receiver is removed, so a failed unregister still
            // leaves the search stopped.
            mSearchState = ConnectState.NOTSTART;

            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "stopDiscovery()--sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--5--");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--7--");
                }
            }
            // Message 1 goes to discoverHandler, which runs on the main looper; it is sent only when a
            // running search was stopped.
            discoverHandler.obtainMessage(1).sendToTarget();
        }
    }

	private boolean mSetupConnectionSuccess = false;

	private HandlerThread broadcastThreadConnect = null;

	private Handler broadcastHandlerConnect = null;

	private boolean openInProGress = false;

	private boolean lastStateIsConnected = false;

	private String deviceId = null;

	private boolean bluetoothConnectingFlag = false;

	private boolean breakOpenProcess = false;

	private boolean openWithParam = false;

	private Timer mScanTimeoutTimer = null;

	/**
	 * Returns 0 on success or when already connected, -1 for an invalid MAC, -2 for any setup
	 * failure, and -3 when the connect wait ran to its 60 s limit. Every return path must release
	 * openLock first.
	 */
	public synchronized int tryOpenDevice(String identifiers, BluetoothCommParam bluetoothParam) {
		int i = 0;
		this.openLock.lock();
		if (connected) {
			this.openLock.unlock();
		}else {
			Logger.d("BluetoothCommManager", "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
			Logger.d("BluetoothCommManager", "mac=" + identifiers);
			Logger.d("BluetoothCommManager", "commMode = MODE_MASTERSLAVE");
			// All per-attempt state is reset here, so flags, counters and conditions from an
			// earlier open cannot leak into this one.
			this.openInProGress = true;
			stopSearchDevices();

			this.deviceId = identifiers;
			this.bluetoothConnectingFlag = false;
			this.retryCount = 0;
			this.reconnectResendCount = 0;
			this.commMode = 0;
			droppedDeviceState = -1;
			this.breakOpenProcess = false;
			this.pairCondition = new ConditionVariable();
			this.createBondCount = 0;
			this.userBreak = false;
			readInProgress = false;
			this.pairing = false;
			this.dataLock = new ReentrantLock();
			closeRequested = false;
			this.setupFailed = false;
			this.lrcError = false;
			this.lastStateIsConnected = false;
			this.bondState = 0;
			this.pairResult = -1;
			this.openWithParam = true;
			// A pending scan-timeout timer is cancelled so it cannot fire while the open is in
			// progress.
			if (this.mScanTimeoutTimer != null) {
				Logger.d("BluetoothCommManager", "tryOpenDevice--cancel mScanTimeoutTimer--2");
				this.mScanTimeoutTimer.cancel();
				this.mScanTimeoutTimer = null;
			}
			// The frame parser restarts at STX with empty buffers under bufferLock, the same lock
			// used for the receive buffers, so no partial frame from a previous link is parsed.
			synchronized (bufferLock) {
				this.frameState = FrameState.STX;
				this.receiveBuffer.clear();
				this.frameBuffer.clear();
				this.frameParser = new FrameParser();
				this.frameChecksum = 0;
			}
			// The address is validated only after the state reset, so a rejected MAC still leaves
			// the fields reset.
			if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--bluetooth device is not legal," + identifiers);
				this.openLock.unlock();
				i = -1;
				return i;
			}
			this.bluetoothAdapter = this.defaultAdapter;
			BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(identifiers);
			this.remoteDevice = device;
			connectedDevice = device;
			if (!this.bluetoothAdapter.isEnabled()) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--Bluetooth is not open,opening now!");
				bluetoothEnabled = false;
				HandlerThread h = new HandlerThread("BluetoothOPThread");
				h.start();
				Handler temp_Handler = new Handler(h.getLooper());
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					appContext.registerReceiver(this.mStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, temp_Handler);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--1-1-");
					h.quit();
					openLock.unlock();
					i = -2;
					return i;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
					h.quit();
					openLock.unlock();
					i = -2;
					return i;
				}
				if (!this.bluetoothAdapter.enable()) {
					Logger.e("BluetoothCommManager", "tryOpenDevice--Bluetooth is opening failed !");
					try {
						appContext.unregisterReceiver(this.mStateReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice--IllegalArgumentException");
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--9--");
					}
					h.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				}
				// The enable wait is capped at 10 s. Success is taken from bluetoothEnabled, so a
				// timed-out wait with the flag still false returns -2.
				enableCondition.block(10000L);
				enableCondition.close();
				try {
					appContext.unregisterReceiver(this.mStateReceiver);
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--IllegalArgumentException");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--10--");
				}
				h.quit();
				if (!bluetoothEnabled) {
					this.openLock.unlock();
					i = -2;
					return i;
				}
			}
			// Discovery is cancelled here and again just before the connect thread starts, because
			// an active inquiry slows down connection setup.
			if (this.bluetoothAdapter.isDiscovering()) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--is discovering, cancelDisCovery");
				this.bluetoothAdapter.cancelDiscovery();
			}
			this.broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			this.broadcastThread.start();
			this.broadcastHandler = new Handler(this.broadcastThread.getLooper());
			IntentFilter bluetoothPairingRequest = new IntentFilter();
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// 2147483647 is Integer.MAX_VALUE, the highest receiver priority, so these broadcasts
			// reach this receiver before lower-priority ones.
			bluetoothPairingRequest.setPriority(2147483647);
			try {
				// Receivers are delivered on their own HandlerThread, not the caller's looper, so
				// their callbacks can still run and open the conditions while this method blocks.
				appContext.registerReceiver(this.pairingReceiver, bluetoothPairingRequest, null, this.broadcastHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--2-1-");
				this.broadcastThread.quit();
				openLock.unlock();
				i = -2;
				return i;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
				broadcastThread.quit();
				openLock.unlock();
				i = -2;
				return i;
			}
			this.broadcastReady = false;
			Logger.d("BluetoothCommManager", "tryOpenDevice----ConnectStateReceiverRegistered=" + connectReceiverRegistered);
			// connectReceiverRegistered is static, so the ACL receiver is registered at most once
			// across all instances until a failure path clears the flag.
			if (!connectReceiverRegistered) {
				try {
					// The static flag says nothing is registered, but an old registration may
					// remain, so it is removed first. IllegalArgumentException only means there
					// was nothing to remove.
					appContext.unregisterReceiver(aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--7--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--11--");
				}
				this.broadcastThreadConnect = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				this.broadcastThreadConnect.start();
				this.broadcastHandlerConnect = new Handler(this.broadcastThreadConnect.getLooper());
				IntentFilter bluetoothConnectStateReceiver = new IntentFilter();
				bluetoothConnectStateReceiver.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
				bluetoothConnectStateReceiver.setPriority(2147483647);
				try {
					appContext.registerReceiver(aclReceiver, bluetoothConnectStateReceiver, null, this.broadcastHandlerConnect);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--3-1-");
					this.broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
					} catch (Exception e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--12--");
					}
					this.broadcastThreadConnect.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
					this.broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
					} catch (Exception e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--12--");
					}
					this.broadcastThreadConnect.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				}
				connectReceiverRegistered = true;
			}
			setTestParam(true, bluetoothParam.bluetoothParamNumber);
			this.setupSuccess = false;
			this.connectThread = new ConnectThread(device);
			Logger.d("BluetoothCommManager", "tryOpenDevice----cancelDiscovery");
			this.bluetoothAdapter.cancelDiscovery();
			Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
			// Pair mode 0 skips bonding and connects straight away.
			if (pairMode == 0) {
				Logger.d("BluetoothCommManager", "tryOpenDevice--par file indicate this phone can not pair here.");
				this.connectThread.setDaemon(true);
				this.connectThread.start();
				// Device state 1 marks connecting, 2 (STATE_CONNECTED2) connected and 0
				// (STATE_IDLE) idle.
				setDeviceState(1);
			} else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
				this.bondedLastTime = false;
				try {
					if (BondUtils.createBond(device.getClass(), device)) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----wait pair");
						// The pairing wait is capped at 40 s. The bond state is checked directly
						// afterwards, so a timeout and a rejected PIN both end in the failure
						// branch below.
						this.pairCondition.block(40000L);
						this.pairCondition.close();
						this.pairCondition = null;
						if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
							this.connectThread.setDaemon(true);
							this.connectThread.start();
							setDeviceState(1);
						} else {
							// Pairing failed, so everything registered above is undone in reverse
							// before returning -2: the pairing thread and receiver, the ACL thread
							// and receiver, and the connect thread.
							this.broadcastThread.quit();
							try {
								appContext.unregisterReceiver(this.pairingReceiver);
							} catch (IllegalArgumentException e) {
								Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							} catch (Exception e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--13--");
							}
							if (this.broadcastThreadConnect != null) {
								this.broadcastThreadConnect.quit();
								this.broadcastThreadConnect = null;
							} else {
								Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
							}
							try {
								appContext.unregisterReceiver(aclReceiver);
								connectReceiverRegistered = false;
							} catch (IllegalArgumentException e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
							} catch (Exception e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--14--");
							}
							setDeviceState(0);
							if (connectThread != null) {
								this.connectThread.cancel();
								ConnectThread thread_temp = this.connectThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e) {
									Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e);
								}
								this.connectThread = null;
							}
							try {
								Thread.sleep(100L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Logger.e("BluetoothCommManager", "tryOpenDevice----pair timeout or pinCode wrong");
							openLock.unlock();
							i = -2;
							return i;
						}
					} else {
						// A false result from createBond does not abort; the connect thread is
						// still started and the connection attempt decides the outcome.
						Logger.e("BluetoothCommManager", "tryOpenDevice--ClsUtils.createBond fail.");
						this.connectThread.setDaemon(true);
						this.connectThread.start();
						setDeviceState(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--Exception e--ClsUtils.createBond fail.");

					if (this.connectThread == null) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--mSetupConnectionThread=null--1--");
						broadcastThread.quit();
						try {
							appContext.unregisterReceiver(pairingReceiver);
						} catch (IllegalArgumentException e2) {
							Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
						} catch (Exception e1) {
							Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--13--");
						}
						if (broadcastThreadConnect != null) {
							broadcastThreadConnect.quit();
							broadcastThreadConnect = null;
						} else {
							Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
						}

						try {
							appContext.unregisterReceiver(aclReceiver);
							connectReceiverRegistered = false;
						} catch (IllegalArgumentException e2) {
							Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
						} catch (Exception e1) {
							Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--14--");
						}

						setDeviceState(0);
						if (connectThread != null) {
							this.connectThread.cancel();
							ConnectThread thread_temp = this.connectThread;
							try {
								thread_temp.interrupt();
							} catch (Exception e1) {
								Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e1);
							}
							this.connectThread = null;
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}

						Logger.e("BluetoothCommManager", "tryOpenDevice----mSetupConnectionThread=null,return -2");
						openLock.unlock();
						i = -2;
						return i;
					} else {
						this.connectThread.setDaemon(true);
						this.connectThread.start();
						setDeviceState(1);
					}
				}
			} else {
				// Any bond state other than BOND_NONE, including one in progress, goes straight to
				// connecting.
				this.bondedLastTime = true;
				Logger.d("BluetoothCommManager", "tryOpenDevice--bonded last time, connect directly");
				this.connectThread.setDaemon(true);
				this.connectThread.start();
				setDeviceState(1);
			}
			long beforePair = System.currentTimeMillis();
			// This thread blocks until connectCondition opens or 60 s pass. The outcome is read
			// from setupSuccess afterwards, not from the wait itself.
			this.connectCondition.block(60000L);
			this.connectCondition.close();
			long timeCost = System.currentTimeMillis() - beforePair;
			// The pairing receiver is needed only until the link is up or has failed. The
			// ACL-disconnect receiver stays registered on success.
			this.broadcastThread.quit();
			try {
				appContext.unregisterReceiver(this.pairingReceiver);
			} catch (IllegalArgumentException e) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
			} catch (Exception e) {
				Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--15--");
			}
			if (this.setupSuccess) {
				// The link came up, but the user broke the open process meanwhile, so the new
				// connection is closed again and -2 is returned.
				if (userBreak) {
					Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
					closeResourceInner();
					this.openLock.unlock();
					i = -2;
				}else {
					Logger.e("BluetoothCommManager", "tryOpenDevice--creat CtrlThread");
					// The control and unpack threads start before connected is set, with a 100 ms
					// pause, so both are running when callers see the link as open.
					this.ctrlThread = new ControlThread();
					this.ctrlThread.start();
					Logger.e("BluetoothCommManager", "tryOpenDevice--creat UnpackDataThread");
					this.unpackThread = new UnpackThread();
					this.unpackThread.start();
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					this.connected = true;
					this.disconnecting = false;
					this.connectThread = null;
					setDeviceState(2);
					Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth success");
					this.openLock.unlock();
				}
			} else {
				Logger.e("BluetoothCommManager", "tryOpenDevice--mSetupConnectionSuccess=" + this.setupSuccess);

				if (this.broadcastThreadConnect != null) {
					this.broadcastThreadConnect.quit();
					this.broadcastThreadConnect = null;
				} else {
					Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
				}

				try {
					appContext.unregisterReceiver(aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--16--");
				}

				// setupFailed marks that this attempt ended without a link.
				this.setupFailed = true;
				setDeviceState(0);
				if (this.connectThread != null) {
					// cancel on a helper thread so a hanging cancel cannot block longer than the wait below
					new Thread() {
						@Override
						public void run() {
							connectThread.cancel();
							interruptCondition.open();
						}
					}.start();
					// The cancel helper gets at most 10 s. After that the connect thread is
					// interrupted and dropped whether or not cancel() has returned.
					this.interruptCondition.block(10000L);
					this.interruptCondition.close();
					ConnectThread thread_temp = this.connectThread;
					try {
						thread_temp.interrupt();
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e);
					}
					this.connectThread = null;
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth failed");
				this.openLock.unlock();
				i = -2;
				// The connect wait allows 60 000 ms, so a cost above 59 000 ms means the full wait
				// ran out, e.g. no signal until 60 000 ms gives -3, while a failure signalled
				// after 5 000 ms stays at -2.
				if (timeCost > 59000L) {
					i = -3;
				}
			}
		}
		return i;
	}

	/**
	 * Try to open a Bluetooth connection from specify device with callback
	 *
	 * @param address Bluetooth address of the device to be opened
	 * @param paras Parameter for the device
	 * @param cb Callback passed by caller
	 * @param commMode Communication mode, duplex or master/slave
	 * @return Error code, 0 means success (also when the device is already open); other means fail, each value means:<br>
	 * -1: illegal Bluetooth address									<br>
	 * -2: can not open,maybe some error happened ?					<br>
	 * -3: invalid communication mode, or connecting timed out		<br>
	 */
	public synchronized int openDevice2(String address,
			BluetoothCommParam paras, CommunicationCallBack cb, CommunicationMode commMode) {
		int ret = 0;
		// openLock is held for the whole open and released separately on every return path. Any
		// new early return must unlock it first.
		openLock.lock();
		// Already connected: nothing is reopened, the lock is released and 0 is returned.
		if (connected) {
			openLock.unlock();
		} else {
			LogUtil.d(TAG, "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");
			LogUtil.d(TAG, "mac="+address);

			// Duplex is stored as 1 and master/slave as 0. Any other mode returns -3 before any
			// state is touched.
			if(commMode == CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) {
				this.commMode = 1;
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode=MODE_DUPLEX");
			}else if(commMode == CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE) {
				this.commMode = 0;
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode=MODE_MASTERSLAVE");
			} else {
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode error");
				ret = -3;
				openLock.unlock();
				return ret;
			}
			// Reset all per-attempt flags and counters so that values left from a previous open or
			// break cannot steer this attempt.
			discoveryComplete = true;
			CommunicationManagerBase.stopSearchDevices();
			deviceAddress = address;
	    	this.callback = cb;
	        reconnected = false;
			retryCount = 0;
			reconnectResendCount = 0;
			droppedDeviceState = -1;
			breakRequested = false;
			pairCondition = new ConditionVariable();
			createBondCount = 0;
			userBreak = false;
			readInProgress = false;
			pairing = false;
			dataLock = new ReentrantLock();
			closeRequested = false;
			setupFailed = false;
			lrcError =false;
			lastStateIsConnected = false;
			bondState = 0;
			pairResult = -1;
			openWithParam = true;
			if(null != scanTimeoutTimer) {
				LogUtil.d(TAG, "tryOpenDevice with callback--cancel mScanTimeoutTimer--6");
		        scanTimeoutTimer.cancel();
		        scanTimeoutTimer = null;
			}
			
			// The frame parser restarts at STX with empty buffers and a zero checksum. These are
			// reset together under bufferLock.
			synchronized (bufferLock) {
	            //初始化帧状态
				frameState = FrameState.STX;
	            //初始化原始数据缓冲区
				receiveBuffer.clear();
				frameBuffer.clear();
	            frameParser = new FrameParser();
	            frameChecksum=0;
	        }
			
        	// The address is checked before getRemoteDevice, which throws IllegalArgumentException
        	// for a malformed address.
        	boolean checkMac = BluetoothAdapter.checkBluetoothAddress(address);
            if (!checkMac) {
                LogUtil.e(TAG, "tryOpenDevice with callback--bluetooth device is not legal,"+address);
                ret = -1;
                openLock.unlock();
                return ret;
            }
			bluetoothAdapter =defaultAdapter;
			remoteDevice = (bluetoothAdapter.getRemoteDevice(address));
			connectedDevice=remoteDevice;
			if (!bluetoothAdapter.isEnabled()) {
                LogUtil.e(TAG, "tryOpenDevice with callback--Bluetooth is not open,opening now!");
                bluetoothEnabled = false;
	   	    	// The state receiver gets its own HandlerThread because this thread is about to
	   	    	// block on enableCondition. Broadcasts delivered to this thread's looper could not
	   	    	// run until the wait ended.
	   	    	HandlerThread blueentrhread=new HandlerThread("BluetoothOPThread");
	   	    	blueentrhread.start();
	   	    	Handler editThreadHandler=new Handler(blueentrhread.getLooper());
	   	    	
	   	    	try{Thread.sleep(200);}catch(InterruptedException e){e.printStackTrace();}
				IntentFilter bluetoothOpenFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
				try {
						appContext.registerReceiver(mStateReceiver, bluetoothOpenFilter,null, editThreadHandler);
				}catch(IllegalStateException e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--1-5-");
		        	blueentrhread.quit();
		        	openLock.unlock();
		        	return -2;
		        } catch(Exception e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--15--");
		        	blueentrhread.quit();
		        	openLock.unlock();
		        	return -2;
		        }
				// enable() returned false, so the adapter will not be turned on. Drop the receiver
				// and its thread and fail with -2.
				if (!bluetoothAdapter.enable()) {
					LogUtil.e(TAG, "tryOpenDevice with callback--Bluetooth is opening failed !");
					try {
                	appContext.unregisterReceiver(mStateReceiver);
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--IllegalArgumentException");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--41--");
            	}
            	blueentrhread.quit();
					openLock.unlock();
					return -2;
				}
				
				enableCondition.block(10*1000);
				// Close the condition again so a later enable attempt blocks instead of passing
				// through at once.
				enableCondition.close();
				
				try {
                	appContext.unregisterReceiver(mStateReceiver);
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--IllegalArgumentException");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--42--");
            	}
				blueentrhread.quit();
				// The result comes from bluetoothEnabled, not from the 10 s block. A wait that
				// ends early without the adapter turning on still fails with -2.
				if(!bluetoothEnabled) {
					openLock.unlock();
					return -2;
				}
			}
			
			// Discovery is stopped before pairing and connecting. It is cancelled once more just
			// before the connect thread starts.
			if (bluetoothAdapter.isDiscovering()) {
				LogUtil.e(TAG, "tryOpenDevice with callback--is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}

			
			broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			IntentFilter bluetoothPairingRequest = new IntentFilter();
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// 0x7fffffff is the highest priority, so this receiver is among the first to get the
			// pairing request and bond state broadcasts.
			bluetoothPairingRequest.setPriority(0x7fffffff);
			try {
				appContext.registerReceiver(pairingReceiver, bluetoothPairingRequest,null, broadcastHandler);
			}catch(IllegalStateException e) {
	        	e.printStackTrace();
	        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--2-5-");
	        	broadcastThread.quit();
	        	openLock.unlock();
	        	return -2;
	        } catch(Exception e) {
	        	e.printStackTrace();
	        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--16--");
	        	broadcastThread.quit();
	        	openLock.unlock();
	        	return -2;
	        }
			broadcastReady = false;
			LogUtil.d(TAG, "tryOpenDevice with callback--ConnectStateReceiverRegistered="+connectReceiverRegistered);
			// connectReceiverRegistered is static, so the ACL disconnect receiver is registered
			// once across instances. Any leftover registration is removed first, and a missing one
			// is tolerated.
			if(!connectReceiverRegistered) {
				try {
                	appContext.unregisterReceiver(aclReceiver);
                	connectReceiverRegistered = false;
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--8--");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--43--");
            	}
				
				connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				connectBroadcastThread.start();
				connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());
				IntentFilter connected = new IntentFilter();
				connected.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				connected.setPriority(0x7fffffff);
				try {
					appContext.registerReceiver(aclReceiver,connected,null,connectBroadcastHandler);
				}catch(IllegalStateException e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--3-5-");
		        	// The ACL receiver failed to register. Undo the pairing receiver and both
		        	// handler threads before returning -2.
		        	broadcastThread.quit();
		        	try {
	                	appContext.unregisterReceiver(pairingReceiver);
	            	}catch(IllegalArgumentException e1) {
						LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
	            	} catch(Exception e1) {
						LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
	            	}
		        	connectBroadcastThread.quit();
					openLock.unlock();
		        	return -2;
		        } catch(Exception e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--17--");
		        	broadcastThread.quit();
		        	try {
	                	appContext.unregisterReceiver(pairingReceiver);
	            	}catch(IllegalArgumentException e1) {
						LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
	            	} catch(Exception e1) {
						LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
	            	}
		        	connectBroadcastThread.quit();
					openLock.unlock();
		        	return -2;
				}
		        connectReceiverRegistered = true;
			}
		
			{
		        // The test parameter is set from the caller's parameter number, which the copy of
		        // its three values below does not carry.
		        LogUtil.d(TAG, "user indicate para:RfCommMethod="+(int)paras.XCP_getRfCommMethod()+",SleepTime="+(int)paras.XCP_getSleepTime()+",NeedPair="+(int)paras.XCP_getNeedPair());
		        
		        BluetoothCommParam bcp = new BluetoothCommParam(paras.XCP_getRfCommMethod(), paras.XCP_getSleepTime(), paras.XCP_getNeedPair());
		        setTestParam(true, paras.bluetoothParamNumber);
			}
			
			setupSuccess = false;
			connectThread = new ConnectThread(remoteDevice);

			LogUtil.d(TAG, "tryOpenDevice with callback----cancelDiscovery");
			bluetoothAdapter.cancelDiscovery();
			LogUtil.d(TAG, "phone model="+Build.MODEL);
			// pairMode 0 skips bonding and starts the connect thread at once.
			if(pairMode == 0) {
				LogUtil.d(TAG, "tryOpenDevice with callback--par file indicate this phone can not pair here.");
				connectThread.setDaemon(true);
				connectThread.start();
				setDeviceState(1);
			}else {
				// Only an unbonded device goes through createBond. A device that is bonding or
				// already bonded connects directly, and bondedLastTime records which case applied.
				if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
					bondedLastTime = false;
					
					try {
					boolean result = BondUtils.createBond(remoteDevice.getClass(), remoteDevice);
					if(!result) {
						LogUtil.e(TAG, "tryOpenDevice with callback--ClsUtils.createBond fail.");
						connectThread.setDaemon(true);
						connectThread.start();
						setDeviceState(1);
					} else {
						LogUtil.d(TAG, "tryOpenDevice with callback--wait pair");
						// 20*2000 = 40000 ms, so the wait for the bond result is 40 s at most. The
						// return value is true only if pairCondition was opened before then.
						boolean bondRet = pairCondition.block(20*2000);
						pairCondition.close();
						// pairCondition is dropped after the wait, so it is null from here until
						// the next open creates a new one.
						pairCondition = null;
						if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						} else {
							LogUtil.log(TAG, "pairing="+pairing+",block ret="+bondRet+",creabBondCount="+createBondCount);
							// The bond is not BONDED here. If no pairing is under way and the 40 s
							// wait ran out, or createBond has been counted at least 6 times, try
							// to connect anyway with pairResult 0. Otherwise treat it as a pairing
							// failure and tear everything down.
							if(!pairing && !bondRet) {
								pairResult = 0;
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							}else if(!pairing && createBondCount >= 6){
								pairResult = 0;
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							}else {
			                    broadcastThread.quit();
								try {
		                        	appContext.unregisterReceiver(pairingReceiver);
		                    	}catch(IllegalArgumentException e) {
									LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
		                    	} catch(Exception e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
		                    	}
			                    
			        			if(connectBroadcastThread!=null) {
			        				connectBroadcastThread.quit();
			        				connectBroadcastThread = null;
			        			}else {
									LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
			        			}

								try {
		                        	appContext.unregisterReceiver(aclReceiver);
		                        	connectReceiverRegistered = false;
		                    	}catch(IllegalArgumentException e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		                    	} catch(Exception e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--46--");
		                    	}

					    		setDeviceState(STATE_IDLE);
					            
					        	if (connectThread != null) {
					        		connectThread.cancel();
									Thread thread_temp = connectThread;
		                    		try{
		                    			thread_temp.interrupt();
		                			}catch(Exception e){
										LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
		                			}
					        		connectThread = null;
								}
					        	
					        	try{Thread.sleep(100);}catch(InterruptedException e1){e1.printStackTrace();}
					        	
								LogUtil.e(TAG, "tryOpenDevice with callback--pair timeout or pinCode wrong");
								ret = -2;
					        	openLock.unlock();
					        	return ret;
							}
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.e(TAG, "tryOpenDevice with callback--Exception e--ClsUtils.createBond fail.");
				        // The exception came from createBond or the wait. The connect thread was
				        // created above and is still unstarted, so this only tears down when it is
				        // missing; otherwise the connect still goes ahead.
				        if (connectThread == null) { 
							LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionThread=null--5--");

				            broadcastThread.quit();
							try {
		                    	appContext.unregisterReceiver(pairingReceiver);
		                	}catch(IllegalArgumentException e1) {
								LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
		                	} catch(Exception e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
		                	}
							
	        			if(connectBroadcastThread!=null) {
	        				connectBroadcastThread.quit();
	        				connectBroadcastThread = null;
	        			}else {
							LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
	        			}

							try {
		                    	appContext.unregisterReceiver(aclReceiver);
		                    	connectReceiverRegistered = false;
		                	}catch(IllegalArgumentException e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		                	} catch(Exception e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--46--");
		                	}

				    		setDeviceState(STATE_IDLE);
				            
				        	if (connectThread != null) {
				        		connectThread.cancel();
								Thread thread_temp = connectThread;
		                		try{
		                			thread_temp.interrupt();
		            			}catch(Exception e1){
		    						LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
		            			}
				        		connectThread = null;
							}
				        	
				        	try{Thread.sleep(100);}catch(InterruptedException e1){e1.printStackTrace();}
				        	
							LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionThread=null,return -2");
							ret = -2;
				        	openLock.unlock();
				        	return ret;
				    
						} else {
							// A failed createBond still falls back to connecting.
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						}
					}
				} else {
					bondedLastTime = true;
					LogUtil.d(TAG, "tryOpenDevice with callback--bonded last time, connect directly");
					
					connectThread.setDaemon(true);
					connectThread.start();
					setDeviceState(1);
				}
			}
			
			long before = System.currentTimeMillis();
			// Wait up to 60 s for the connect thread to finish. The outcome is read from
			// setupSuccess, not from the return of block.
			connectCondition.block(60000);
			connectCondition.close();
			// The elapsed time decides between -2 and -3 on failure.
			long during = System.currentTimeMillis()-before;
			
			// The pairing receiver is released on both success and failure. The ACL disconnect
			// receiver stays registered only when the connection succeeds.
			broadcastThread.quit();
            try {
               	appContext.unregisterReceiver(pairingReceiver);
            }catch(IllegalArgumentException e) {
				LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
            } catch(Exception e) {
				LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--47--");
            }
			
			if(setupSuccess){
				// The connection succeeded, but a user break during open still closes it and
				// returns -2.
				if(userBreak) {
					LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth failed,beacuse user BreakOpenProcess--5");

					closeResourceInner();
					
					ret = -2;
					openLock.unlock();
					return ret;
				}
				LogUtil.e(TAG, "tryOpenDevice with callback--creat CtrlThread");
				// The control and unpack threads are started, and given 100 ms, before connected
				// becomes true and the state becomes STATE_CONNECTED2.
				ctrlThread = new ControlThread();
				ctrlThread.start();	
				LogUtil.e(TAG, "tryOpenDevice with callback--creat UnpackDataThread");
				unpackThread = new UnpackThread();
				unpackThread.start();
				try{Thread.sleep(100);}catch(InterruptedException e){e.printStackTrace();}
				connected = true;
				disconnecting = false;
				setDeviceState(STATE_CONNECTED2);
				// On success the connect thread reference is dropped; the worker threads carry the
				// connection from here.
				connectThread = null;
				LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth success");
				openLock.unlock();
			} else {
				LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionSuccess="+setupSuccess);
		    	if(connectBroadcastThread!=null) {
		    		connectBroadcastThread.quit();
		    		connectBroadcastThread = null;
		    	}else {
					LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
		    	}
				try {
		        	appContext.unregisterReceiver(aclReceiver);
		        	connectReceiverRegistered = false;
		    	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		    	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--48--");
		    	}

		    	// setupFailed marks this attempt as abandoned before the connect thread is
		    	// cancelled.
		    	setupFailed = true;
				setDeviceState(STATE_IDLE);
		    	if (connectThread != null) {
		    		// cancel() runs on a helper thread, and this thread waits at most 10 s for it
		    		// to signal interruptCondition, so a cancel that blocks cannot hold up open
		    		// for longer than that. The interrupt below follows either way.
		    		new Thread(){
		                @Override
		                public void run(){
		                	connectThread.cancel();
		                	interruptCondition.open();
		                }
		            }.start();
		    		interruptCondition.block(10*1000);
		    		interruptCondition.close();
					Thread thread_temp = connectThread;
            		try{
            			thread_temp.interrupt();
        			}catch(Exception e){
						LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
        			}
            		connectThread = null;
				} 
		    	try{Thread.sleep(100);}catch(InterruptedException e){e.printStackTrace();}
		    	
				LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth failed");
				ret = -2;
				openLock.unlock();
				// The open failed; report -3 instead of -2 only when the connect wait above ran
				// out its 60000 ms, e.g. a wait of 59500 ms gives -3 while a failure reported
				// after 2000 ms stays -2.
				if(during>59000)
					ret = -3;
				return ret;
			}
		}
		// Reached only on success or when the device was already open, so the result is 0.
		return ret;
	}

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
            discoveryComplete = true;

            CommunicationManagerBase.stopSearchDevices();

            deviceAddress = identifiers;

            // Per-attempt counters and flags are cleared so nothing from an earlier open affects
            // pairing or retry decisions.
            reconnected = false;
            retryCount = 0;
            reconnectResendCount = 0;
            commMode = 0;

            droppedDeviceState = -1;

            breakRequested = false;
            pairCondition = new ConditionVariable();
            createBondCount = 0;
            userBreak = false;
            readInProgress = false;
            pairing = false;

            dataLock = new ReentrantLock();
            closeRequested = false;
            setupFailed = false;
            lrcError = false;
            lastStateIsConnected = false;
            bondState = 0;
            pairResult = -1;
            openWithParam = false;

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
                    bluetoothEnabled = false;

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
                                    Logger.d(TAG, "pairing=" + pairing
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
                                                connectThread.cancel();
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
                                    this.connectThread.cancel();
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
                                connectThread.cancel();
                                interruptCondition.open();
                            }
                        }.start();

                        // If cancel() hangs, this wait ends after 10 s and openDevice still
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

    private static Context context;

    /**
     * These flags and the connected device are static, so every instance sees and changes the same
     * values.
     */
    private static boolean ConnectReceiverRegistered = false;

    private static boolean userForceClose = false;

    private static boolean waitForDiscoveryDone = false;

    private static boolean mIsSearching = false;

    private ConnectThread mSetupConnectionThread;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * The constructor points mOpenLock, mSetupConnectionFinishedCV and interruptCV at openLock,
     * connectCondition and interruptCondition, which the connect thread and the other opens use.
     */
    private Lock mOpenLock = null;

    private Lock mDataLock = null;

    private boolean connectedFlag = false;

    private boolean isDisconnecting = false;

    private ConditionVariable mSetupConnectionFinishedCV = null;

    private ConditionVariable mPairingCV = null;

    private CommunicationCallBack mCommunicationCallBack = null;

    private boolean mConnectFailed = false;

    private boolean mBondedLastTime = false;

    private boolean mConnectCancelled = false;

    private boolean mOpenDeviceInProgress = false;

    private boolean mIsOverTime = false;

    /**
     * -1 means unset. Nothing reads it: openDevice skips bonding when pairMode is 0.
     */
    private short mPhonePairFlag = -1;

    /**
     * -1 means unset. Nothing reads it: openDevice sets pairResult to 0 when it goes on to connect
     * although the bond did not complete.
     */
    private short mPairResult = -1;

    private ControlThread mCtrlThread = null;

    private UnpackThread mUnpackThread = null;

    private ConditionVariable interruptCV = null;

    private int mConnectCNT = 0;

    private boolean mSetupConnectionFinished = false;

    private int receiveDataCount = 0;

    private boolean mBondAttempted = false;

    private int mOpenMode = -1;

    private boolean mSetupFailed = false;

    private BluetoothDevice mBTDevice = null;

    private int mCreateBondCount = 0;

    private int mRetryCount = 0;

    private boolean mStopReceive = false;

    private FrameState mFrameStatus = FrameState.STX;

    private ArrayList<Byte> mReceiveData = new ArrayList<>();

    private ArrayList<Byte> mChecksumBuf = new ArrayList<>();

    private FrameParser mFrameParser = null;

    private byte mCurFrameLRC = 0;

    private Object mReceiveDataLock = new Object();

    private boolean mBreakOpenProcess = false;

    private boolean mIsPairing = false;

    private int mConnectErrorCode = -1;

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
        if (connected) {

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
        this.callback = cb;
        mSetupConnectionFinished = false;
        // Per-open counters and flags are reset here, so results from an earlier attempt cannot
        // affect this one.
        mConnectCNT = 0;
        receiveDataCount = 0;
        commMode = 1;
        mConnectErrorCode = -1;
        setupFailed = false;
        pairCondition = new ConditionVariable();
        createBondCount = 0;
        userBreak = false;
        userForceClose = false;
        pairing = false;
        // Each open gets a fresh data lock, so a lock held by an earlier session does not carry
        // over.
        dataLock = new ReentrantLock();
        waitForDiscoveryDone = false;
        mConnectFailed = false;
        mConnectCancelled = false;
        mIsOverTime = false;
        mRetryCount = 0;
        pairResult = -1;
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
        synchronized (bufferLock) {
            frameState = FrameState.STX;
            receiveBuffer.clear();
            frameBuffer.clear();
            frameParser = new FrameParser();
            frameChecksum = 0;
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
        this.remoteDevice = remoteDevice;
        connectedDevice = remoteDevice;
        // 蓝牙未打开时先打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
            bluetoothEnabled = false;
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
        broadcastReady = false;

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
        setupSuccess = false;

        mSetupConnectionThread = new ConnectThread(remoteDevice);
        Logger.d("BluetoothCommManager", "opendevice()--cancelDiscovery");
        mBluetoothAdapter.cancelDiscovery();// 关闭搜索

        Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
        // pairMode comes from the parameter file, and bonding is attempted unless it is exactly
        // 0.
        if (pairMode == 0) {
            Logger.d("BluetoothCommManager", "par file indicate this phone can not pair here.");
            // 启动连接蓝牙线程
            mSetupConnectionThread.setDaemon(true);
            mSetupConnectionThread.start();
            setDeviceState(1);
        } else if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            mBondedLastTime = false;
            try {
                if (!BondUtils.createBond(remoteDevice.getClass(),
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
                    boolean pairBlockRet = pairCondition.block(40000);
                    pairCondition.close();
                    pairCondition = null;
                    // The bond state is checked directly, not taken from the wait result, so a
                    // bond that finished just after the timeout still counts.
                    if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        // 启动连接蓝牙线程
                        mSetupConnectionThread.setDaemon(true);
                        mSetupConnectionThread.start();
                        setDeviceState(1);
                    } else {
                        Logger.log("BluetoothCommManager", "pairing=" + pairing
                                + ",block ret=" + pairBlockRet
                                + ",creabBondCount=" + createBondCount);
                        // No pairing was seen and the 40-second wait timed out, so the bond never
                        // began. pairResult is set to 0 and the link is attempted without a bond.
                        if ((!pairing && !pairBlockRet)) {
                            pairResult = 0;
                            // 启动连接蓝牙线程
                            mSetupConnectionThread.setDaemon(true);
                            mSetupConnectionThread.start();
                            setDeviceState(1);
                        } else if ((pairing || createBondCount < 6)) {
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
                                mSetupConnectionThread.cancel();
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
                            pairResult = 0;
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
                        mSetupConnectionThread.cancel();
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

        if (setupSuccess) {
            // A break requested during connect overrides a successful link. Resources are released
            // and -2 is returned.
            if (userBreak) {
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
            // connected is set only after both worker threads have started. The early return
            // at the top therefore never reports a half-built connection.
            connected = true;
            disconnecting = false;
            setDeviceState(2);
            // On success the connect thread reference is dropped, because its work ends once the
            // link exists.
            mSetupConnectionThread = null;
            Logger.e("BluetoothCommManager", "connecting bluetooth success");
            mOpenLock.unlock();
            return 0;
        }

        Logger.e("BluetoothCommManager", "mSetupConnectionSuccess=" + setupSuccess);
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
        setupFailed = true;
        setDeviceState(0);
        if (mSetupConnectionThread != null) {
            // 在单独线程中取消连接，最多等待10秒
            new Thread() {
                @Override
                public void run() {
                    mSetupConnectionThread.cancel();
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

	// Returns 0 on success, -1 for an illegal address, -2 on failure, -3 when the connection timed out.
	@Override
	public synchronized int openDeviceWithSetpin(String identifiers,
			String pinCode, CommunicationCallBack cb) {
		// openLock is taken here and every return path below must unlock it, including early
		// failures. A new return that skips the unlock leaves later opens blocked.
		openLock.lock();
		// An open that is already connected returns 0 at once and keeps the old callback, pin and
		// address.
		if (connected) {
			openLock.unlock();
			return 0;
		}
		Logger.d("BluetoothCommManager",
				"openDeviceWithSetpin(identifiers,pinCode,cb)");
		Logger.d("BluetoothCommManager", "mac=" + identifiers);
		Logger.d("BluetoothCommManager", "commMode = MODE_DUPLEX");
		discoveryComplete = true;
		CommunicationManagerBase.stopSearchDevices();
		needSetPin = true;
		this.pinCode = pinCode;
		this.deviceAddress = identifiers;
		this.callback = cb;
		reconnected = false;
		retryCount = 0;
		reconnectResendCount = 0;
		commMode = 1; // 双工
		droppedDeviceState = -1;
		breakRequested = false;
		// A fresh ConditionVariable and data lock are created on every open, so nothing from a
		// previous attempt stays signalled.
		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;
		readInProgress = false;
		pairing = false;
		dataLock = new ReentrantLock();
		closeRequested = false;
		setupFailed = false;
		lrcError = false;
		lastStateIsConnected = false;
		bondState = 0;
		pairResult = -1;
		openWithParam = false;
		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		// The frame state, both buffers, the parser and the checksum are reset together under
		// bufferLock. Code that holds the same lock never sees them half reset.
		synchronized (bufferLock) {
			frameState = FrameState.STX;
			receiveBuffer.clear();
			frameBuffer.clear();
			frameParser = new FrameParser();
			frameChecksum = 0;
		}
		// An address that fails the check skips all setup and returns -1. The fields above have
		// already been reset by then.
		if (BluetoothAdapter.checkBluetoothAddress(identifiers)) {
			bluetoothAdapter = defaultAdapter;
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifiers);
			remoteDevice = device;
			connectedDevice = device;
			if (!bluetoothAdapter.isEnabled()) {
				Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
				bluetoothEnabled = false;
				HandlerThread bluetoothOpenThread = new HandlerThread("BluetoothOPThread");
				bluetoothOpenThread.start();
				Handler bluetoothOpenHandler = new Handler(bluetoothOpenThread.getLooper());
				try {
					Thread.sleep(200);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				try {
					// Passing a handler makes onReceive run on its own thread. The receiver can
					// then open enableCondition while this thread waits in block(). It is
					// registered before enable() so the state change cannot be missed.
					appContext.registerReceiver(this.mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, bluetoothOpenHandler);
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
					Logger.e("BluetoothCommManager", "IllegalStateException--1-3-");
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--9--");
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				}
				if (!bluetoothAdapter.enable()) {
					Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
					try {
						appContext.unregisterReceiver(this.mStateReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.d("BluetoothCommManager", "IllegalArgumentException");
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--25--");
					}
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				}
				// Waits at most 10 s. close() re-arms the condition for the next open. The result
				// is taken from bluetoothEnabled, not from whether block() returned early.
				enableCondition.block(10000L);
				enableCondition.close();
				try {
					appContext.unregisterReceiver(this.mStateReceiver);
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "IllegalArgumentException");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "--unknown Exception catched--26--");
				}
				bluetoothOpenThread.quit();
				if (!bluetoothEnabled) {
					openLock.unlock();
					return -2;
				}
			}
			// Discovery is cancelled before connecting because an active scan slows down
			// connections. It is cancelled again just before the connect thread starts.
			if (bluetoothAdapter.isDiscovering()) {
				Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}
			broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			IntentFilter intentFilter2 = new IntentFilter(); // 注册广播
			intentFilter2.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			intentFilter2.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			// Maximum priority puts this receiver first for the ordered pairing broadcast.
			intentFilter2.setPriority(Integer.MAX_VALUE);
			try {
				appContext.registerReceiver(this.pairingReceiver, intentFilter2, null, broadcastHandler);
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
				Logger.e("BluetoothCommManager", "IllegalStateException--2-3-");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--10--");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}
			broadcastReady = false;
			Logger.d("BluetoothCommManager", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="+ connectReceiverRegistered);
			// connectReceiverRegistered is static, so it tracks the registration across instances.
			// The unregister first clears any leftover registration, and IllegalArgumentException
			// only means there was none.
			if (!connectReceiverRegistered) {
				try {
					appContext.unregisterReceiver(this.aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					Logger.d("BluetoothCommManager", "Receiver not registered--9--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "--unknown Exception catched--27--");
				}
				connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				connectBroadcastThread.start();
				connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());
				IntentFilter intentFilter1 = new IntentFilter(); // 注册广播
				intentFilter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
				intentFilter1.setPriority(Integer.MAX_VALUE);
				try {
					appContext.registerReceiver(this.aclReceiver, intentFilter1, null, connectBroadcastHandler);
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
					Logger.e("BluetoothCommManager", "IllegalStateException--3-3-");
					broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					} catch (Exception e2) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--28--");
					}
					connectBroadcastThread.quit();
					openLock.unlock();
					return -2;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--11--");
					broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					} catch (Exception e2) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--28--");
					}
					connectBroadcastThread.quit();
					openLock.unlock();
					return -2;
				}
				connectReceiverRegistered = true;
			}
			// Cleared before the connect thread starts. It is only read after connectCondition has
			// been opened or has timed out.
			setupSuccess = false;
			connectThread = new ConnectThread(device);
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
				// Any state other than BOND_NONE, bonding included, connects without starting a
				// new bond.
				if (device.getBondState() != BluetoothDevice.BOND_NONE) { // 已匹配过
					bondedLastTime = true;
					Logger.d("BluetoothCommManager", "bonded last time, connect directly");
					connectThread.setDaemon(true);
					connectThread.start();
					setDeviceState(1);
				} else { // 未配对过
					bondedLastTime = false;
					try {
						boolean createBondResult = BondUtils.createBond(device.getClass(), device);
						// A refused bond request still goes on to a connect attempt.
						if (!createBondResult) {
							Logger.e("BluetoothCommManager", "ClsUtils.createBond fail.");
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						} else {
							Logger.d("BluetoothCommManager", "opendevice()--wait pair");
							// Waits up to 40 s for the pairing result. The condition is dropped
							// afterwards, and the next open creates a new one.
							boolean waitResult = pairCondition.block(40000L);
							pairCondition.close();
							pairCondition = null;
							if (device.getBondState() == BluetoothDevice.BOND_BONDED) { // 配对成功
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							} else {
								Logger.log("BluetoothCommManager", "pairing=" + pairing
										+ ",block ret=" + waitResult
										+ ",creabBondCount=" + createBondCount);
								// No pairing seen and the wait timed out: a connect is still
								// tried, with pairResult set to 0.
								if (!pairing && !waitResult) {
									pairResult = 0;
									connectThread.setDaemon(true);
									connectThread.start();
									setDeviceState(1);
								} else {
									// Otherwise the open fails unless createBondCount has reached
									// 6 with no pairing seen. For example, a count of 5 returns
									// -2, while a count of 6 falls through to a connect.
									if (pairing || createBondCount < 6) {
										// 配对过程超时或密码错误
										broadcastThread.quit();
										try {
											appContext.unregisterReceiver(this.pairingReceiver);
										} catch (IllegalArgumentException e2) {
											Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
										} catch (Exception e2) {
											Logger.d("BluetoothCommManager", "--unknown Exception catched--29--");
										}
										if (connectBroadcastThread != null) {
											connectBroadcastThread.quit();
											connectBroadcastThread = null;
										} else {
											Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
										}
										try {
											appContext.unregisterReceiver(this.aclReceiver);
											connectReceiverRegistered = false;
										} catch (IllegalArgumentException e3) {
											Logger.d("BluetoothCommManager", "Receiver not registered--133--");
										} catch (Exception e3) {
											Logger.d("BluetoothCommManager", "--unknown Exception catched--30--");
										}
										// Failure teardown order: receivers removed, state set to
										// 0, connect thread cancelled and interrupted, then a 100
										// ms pause before returning.
										setDeviceState(0);
										if (connectThread != null) {
											connectThread.cancel();
											ConnectThread thread_temp = connectThread;
											try {
												thread_temp.interrupt();
											} catch (Exception e2) {
												Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:"+ e2);
											}
											connectThread = null;
										}
										try {
											Thread.sleep(100);
										} catch (InterruptedException e3) {
											e3.printStackTrace();
										}
										Logger.e("BluetoothCommManager", "opendevice--pair timeout or pinCode wrong");
										openLock.unlock();
										return -2;
									}
									pairResult = 0;
									connectThread.setDaemon(true);
									connectThread.start();
									setDeviceState(1);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("BluetoothCommManager","Exception e--ClsUtils.createBond fail.");
						if (connectThread == null) {
							Logger.e("BluetoothCommManager","mSetupConnectionThread=null--3--" );
							broadcastThread.quit();
							try {
								appContext.unregisterReceiver(this.pairingReceiver);
							} catch (IllegalArgumentException e3) {
								Logger.e("BluetoothCommManager","unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
							} catch (Exception e3) {
								Logger.d("BluetoothCommManager","--unknown Exception catched--29--");
							}
							if (connectBroadcastThread != null) {
								connectBroadcastThread.quit();
								connectBroadcastThread = null;
							} else {
								Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
							}
							try {
								appContext.unregisterReceiver(aclReceiver);
								connectReceiverRegistered = false;
							} catch (IllegalArgumentException e4) {
								Logger.d("BluetoothCommManager",
										"Receiver not registered--133--");
							} catch (Exception e4) {
								Logger.d("BluetoothCommManager",
										"--unknown Exception catched--30--");
							}
							setDeviceState(0);
							if (connectThread != null) {
								connectThread.cancel();
								ConnectThread thread_temp = connectThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e3) {
									Logger.d("BluetoothCommManager",
											"Exception-1-thread_temp.interrupt Exception:"+ e3);
								}
								connectThread = null;
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e4) {
								e4.printStackTrace();
							}
							Logger.e("BluetoothCommManager","opendevice--mSetupConnectionThread=null,return -2");
							openLock.unlock();
							return -2;
						}
						connectThread.setDaemon(true);
						connectThread.start();
						setDeviceState(1);
					}
				}
			}
			long connectOutTime = System.currentTimeMillis();
			// Waits up to 60 s for the connect thread. The elapsed time taken here decides between
			// -2 and -3 on failure.
			connectCondition.block(1000 * 60L);
			connectCondition.close();
			connectOutTime = System.currentTimeMillis() - connectOutTime;
			discoveryActive = false;
			// The pairing receiver is removed on every outcome. The ACL receiver stays registered
			// on success so that disconnects keep being reported.
			broadcastThread.quit();
			try {
				appContext.unregisterReceiver(pairingReceiver);
			} catch (IllegalArgumentException e1) {
				Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--9");
			} catch (Exception e1) {
				Logger.d("BluetoothCommManager", "--unknown Exception catched--31--");
			}
			if (setupSuccess) {
				// A user break during the wait wins even over a successful setup. Resources are
				// closed and -2 is returned.
				if (userBreak) {
					Logger.e("BluetoothCommManager", "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
					closeResourceInner();
					openLock.unlock();
					return -2;
				}
				Logger.e("BluetoothCommManager", "creat CtrlThread");
				ctrlThread = new ControlThread();
				ctrlThread.start();
				Logger.e("BluetoothCommManager", "creat UnpackDataThread");
				unpackThread = new UnpackThread();
				unpackThread.start();
				// connected is set only after both worker threads have started and 100 ms have
				// passed.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				connected = true;
				disconnecting = false;
				// The device state runs 1 while connecting, 2 on success and 0 after any failure
				// past receiver setup.
				setDeviceState(2);
				// On success the reference is only dropped. The thread is not cancelled.
				connectThread = null;
				Logger.e("BluetoothCommManager", "connecting bluetooth success");
				openLock.unlock();
				return 0;
			}
			Logger.e("BluetoothCommManager", "mSetupConnectionSuccess="+ setupSuccess);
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
			} catch (Exception e) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--32--");
			}
			setupFailed = true;
			setDeviceState(0);
			if (connectThread != null) {
				// Cancel on a separate thread and wait at most 10 seconds for it.
				new Thread() {
					@Override
					public void run() {
						connectThread.cancel();
						interruptCondition.open();
					}
				}.start();
				// The interrupt below is sent whether or not cancel() finished within the wait.
				interruptCondition.block(10 * 1000L);
				interruptCondition.close();
				ConnectThread thread_temp = connectThread;
				try {
					thread_temp.interrupt();
				} catch (Exception e) {
					Logger.d("BluetoothCommManager",
							"Exception-1-thread_temp.interrupt Exception:"
									+ e);
				}
				connectThread = null;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			Logger.e("BluetoothCommManager", "connecting bluetooth failed");
			openLock.unlock();
			// A wait longer than 59 s counts as a timeout. For example, 60000 ms gives -3, while a
			// failure reported after 2000 ms gives -2.
			if (connectOutTime > 1000 * 59L) {
				return -3;
			}
			return -2;
		}
		Logger.e("BluetoothCommManager", "bluetooth device is not legal,"
				+ identifiers);
		openLock.unlock();
		return -1;
	}

    public static final int DEVICE_STATE_DISCONNECTED = 0;

    public static final int DEVICE_STATE_CONNECTED = 2;

    @Override
    public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb, CommunicationMode CommunicationMode) {

        // Every return below must unlock openLock first. A missed unlock would leave later opens
        // on other threads waiting forever, even though the method is also synchronized.
        openLock.lock();
        // Already connected: nothing is reset and 0 is returned.
        if (this.connected) {
            this.openLock.unlock();
        } else {
            BluetoothDevice device;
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
            this.discoveryComplete = true;
            // stop discovery
            stopSearchDevices();
            this.openWithParam = true;
            this.pinCode = pinCode;
            this.deviceAddress = identifiers;
            this.callback = cb;
            this.reconnected = false;
            this.retryCount = 0;
            this.reconnectResendCount = 0;
            this.droppedDeviceState = -1;
            this.breakRequested = false;
            this.pairCondition = new ConditionVariable();
            this.createBondCount = 0;
            this.userBreak = false;
            readInProgress = false;
            this.pairing = false;
            this.dataLock = new ReentrantLock();
            closeRequested = false;
            this.setupFailed = false;
            this.lrcError = false;
            this.lastStateIsConnected = false;
            this.bondState = 0;
            this.pairResult = -1;
            this.needSetPin = true;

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
            this.remoteDevice = (device = this.bluetoothAdapter.getRemoteDevice(identifiers));
            // The static connectedDevice is set as soon as the address is valid, before any
            // connection exists.
            connectedDevice = device;
            if (!this.bluetoothAdapter.isEnabled()) {
                Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
                bluetoothEnabled = false;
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
            this.connectThread = new ConnectThread(device);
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
            } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                this.bondedLastTime = false;

                try {
                    if (!BondUtils.createBond(device.getClass(), device)) {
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
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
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
                                        this.connectThread.cancel();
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
                            this.connectThread.cancel();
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
                // cancel() runs on a helper thread, so a cancel() that blocks cannot hold this call
                // for more than 10 s. Once interruptCondition opens or 10 s pass, the thread is
                // interrupted and dropped either way.
                new Thread() {
                    public void run() {
                        BluetoothCommManager.this.connectThread.cancel();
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

    public static final int DEFAULT_LIMIT = 50;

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
            discoveryComplete = true;
            stopSearchDevices();
            this.deviceAddress = mac;
            this.callback = callBack;
            reconnected = false;
            retryCount = 0;
            reconnectResendCount = 0;
            droppedDeviceState = -1;
            breakRequested = false;
            pairCondition = new ConditionVariable();
            createBondCount = 0;
            userBreak = false;
            readInProgress = false;
            pairing = false;
            dataLock = new ReentrantLock();
            closeRequested = false;
            setupFailed = false;
            lrcError = false;
            lastStateIsConnected = false;
            bondState = 0;
            pairResult = -1;
            openWithParam = false;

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
                BluetoothDevice device = currentAdapter.getRemoteDevice(mac);
                remoteDevice = device;
                // The device is stored both per instance and in the shared static field.
                connectedDevice = device;
                if (bluetoothAdapter.isEnabled() == false) {
                    Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
                    bluetoothEnabled = false;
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
                connectThread = new ConnectThread(device);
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
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        bondedLastTime = false;

                        try {
                            // If createBond reports failure, the connection is still attempted
                            // rather than failing the open.
                            if (!BondUtils.createBond(device.getClass(), device)) {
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
                                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    connectThread.setDaemon(true);
                                    connectThread.start();
                                    setDeviceState(1);
                                } else {
                                    Logger.d("BluetoothCommManager", "pairing=" + pairing + ",block ret=" + retPair + ",creabBondCount=" + createBondCount);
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
                                                connectThread.cancel();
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
                                    connectThread.cancel();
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
                                connectThread.cancel();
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

    private List<Byte> downloadBuffer = new ArrayList<Byte>();

    private byte[] downloadRcvData = new byte[512];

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
        this.droppedDeviceState = -1;

        this.breakRequested = true;
        readInProgress = false;
        this.dataLock = new ReentrantLock();
        closeRequested = false;
        this.setupFailed = false;
        this.lrcError = false;
        this.bondState = 0;
        this.pairResult = -1;
        this.openWithParam = false;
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
            bluetoothEnabled = false;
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

            // cancel() runs on its own thread and the wait for it is capped at 10 s, so a cancel
            // that blocks cannot hold openLock longer than that.
            if (this.connectThread != null) {
                new Thread() {
                    @Override
                    public void run() {
                        BluetoothCommManager.this.connectThread.cancel();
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
            for (int i = 0; i < this.downloadRcvData.length; i++) {
                this.downloadRcvData[i] = 0;
            }
            Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath);
            // The device is probed with the single byte 0x80 and its reply decides which protocol
            // to use. The reply is expected to arrive in downloadRcvData with downloadState set.
            if (this.abroadVersion) {
                // Probe with 0x80 to find out whether the device speaks the new protocol
                this.downloadBuffer.clear();
                this.downloadBuffer.add(Byte.valueOf((byte) 0x80));
                this.awaitingReply = false;
                this.downloadIdle = true;
                this.downloadLength = 0;
                for (int i = 0; i < this.downloadRcvData.length; i++) {
                    this.downloadRcvData[i] = 0;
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
                        byte tmprcv1 = this.downloadRcvData[0];
                        byte tmprcv2 = this.downloadRcvData[1];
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

            for (int i = 0; i < this.downloadRcvData.length; i++) {
                this.downloadRcvData[i] = 0;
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

    private int downloadMode;

    private int progressOffset;

    private boolean clearBufferRequired;

    /**
     * Sends an UNS file to the device in stages. It checks the file, optionally clears the device
     * buffer, handshakes with the file CRC and size, sends the data in 4096-byte frames and waits
     * for a final reply. The calling thread is blocked for the whole transfer. Every outcome is
     * reported on a newly started thread, never the caller's, so the callback can run after this
     * method returns. Each exit first resets the download fields to idle. Codes: -6 not open, -4
     * file not found, -5 read failure, -1 too short or wrong type, -16 buffer clear failed, -3
     * handshake failed, -12 packet timeout, -14 and -15 cancelled, -100 other transfer failures.
     */
    private void downloadFile(String filePath, CommunicationManagerBase.DownloadCallback downloadCallback) {
        this.downloadCallback2 = downloadCallback;
        // downloadCallback is set only once the device is open, so this path reports through
        // downloadCallback2, which was just assigned.
        if (!this.connected) {
            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "Device is not open");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (BluetoothCommManager.this.downloadCallback2 != null) {
                        BluetoothCommManager.this.downloadCallback2.onDownloadError(-6);
                    }

                }
            }).start();
        } else {
            this.downloadCallback = downloadCallback;
            this.downloading = true;
            this.downloadState = DownloadState.DOWNLOAD_START;
            this.downloadIdle = false;
            this.awaitingReply = false;
            this.downloadLength = 0;

            int n;
            // downloadRcvData is zeroed before each exchange so bytes left from an earlier reply
            // cannot pass the fixed-position checks that follow a wait.
            for(n = 0; n < this.downloadRcvData.length; ++n) {
                this.downloadRcvData[n] = 0;
            }

            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "filePath=" + filePath);

            FileInputStream is;
            try {
                is = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException--1");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;
                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-4);
                        }

                    }
                }).start();
                return;
            }

            int fileLen = 0;

            try {
                // available() is taken as the file size. A single read must then fill the whole
                // array. A short read is not retried; it is reported as -5 below.
                fileLen = is.available();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException--1");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
                return;
            }

            byte[] fileData = new byte[fileLen];

            int readLen;
            try {
                readLen = is.read(fileData);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "is.read failed--IOException--");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
                return;
            }

            // An empty file reads 0 bytes into a 0-length array, so it passes this check and is
            // rejected by the length test as -1.
            if (readLen != fileLen) {
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "file size!=readLen,size=" + fileLen + ",readLen=" + readLen);
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                        }

                    }
                }).start();
            } else if (fileLen < 16) {
                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                (new Thread() {
                    public void run() {
                        if (BluetoothCommManager.this.downloadCallback != null) {
                            BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                        }

                    }
                }).start();
            } else {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error("BluetoothCommManager", LogPrefix.prefix() + "is.close() failed--IOException--11--");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
                    return;
                }

                // Only the first 16 bytes are checked, and "LANDI-UNS" may appear anywhere within
                // them. Decoding is UTF-8, which replaces malformed bytes instead of throwing.
                byte[] fileType = new byte[16];

                for(n = 0; n < 16; ++n) {
                    fileType[n] = fileData[n];
                }

                String fileTypeString = null;

                try {
                    fileTypeString = new String(fileType, "UTF-8");
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "fileTypeString=" + fileTypeString);
                    if (!fileTypeString.contains("LANDI-UNS")) {
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "no surport type");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                                }

                            }
                        }).start();
                        return;
                    }

                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "file is UNS file");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.error("BluetoothCommManager", LogPrefix.prefix() + "UnsupportedEncodingException");
                }

                // The device must answer 0x30 0x05. Every failure of this step reports -16 and
                // clears clearBufferRequired. After a success the flag stays set.
                if (this.clearBufferRequired) {
                    // ask the device to clear its receive buffer before the transfer
                    Logger.info("BluetoothCommManager", LogPrefix.prefix() + "clear device buffer");
                    this.downloadBuffer.clear();
                    this.downloadBuffer.add((byte) 48);
                    this.downloadBuffer.add((byte) 67);
                    this.downloadLength = 0;

                    for(n = 0; n < this.downloadRcvData.length; ++n) {
                        this.downloadRcvData[n] = 0;
                    }

                    this.awaitingReply = false;
                    this.downloadIdle = true;
                    if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        this.clearBufferRequired = false;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                }

                            }
                        }).start();
                        return;
                    }

                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                    // block returns when the condition is opened or after 10 seconds. Its result
                    // is not checked, so the outcome is read only from downloadState. close
                    // re-arms the condition so the next block waits for a new signal. Every wait
                    // in this method follows the same pattern.
                    this.downloadCondition.block(10000L);
                    this.downloadCondition.close();
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                    switch(this.downloadState) {
                        case DOWNLOAD_RECEIVE:
                            if (this.downloadRcvData[0] != 48 || this.downloadRcvData[1] != 5) {
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "clear device buf failed");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                this.clearBufferRequired = false;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                        }

                                    }
                                }).start();
                                return;
                            }

                            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "clear device buf successful");
                            break;
                        case DOWNLOAD_TIMEOUT:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                        case DOWNLOAD_ERROR:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                        default:
                            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.clearBufferRequired = false;
                            (new Thread() {
                                public void run() {
                                    if (BluetoothCommManager.this.downloadCallback != null) {
                                        BluetoothCommManager.this.downloadCallback.onDownloadError(-16);
                                    }

                                }
                            }).start();
                            return;
                    }
                }

                // The CRC covers all fileLen bytes, including the 16-byte type area. The & 255
                // after >> 8 drops sign extension: a CRC of (short)0xABCD shifts to 0xFFAB, and
                // masking leaves 0xAB as the high byte, with 0xCD as the low byte. tmpcrc & 0xffff
                // logs the value unsigned.
                short tmpcrc = (new Crc16()).compute(fileData);
                byte cac_uns_CRC16_low = (byte)(tmpcrc & 255);
                byte cac_uns_CRC16_hi = (byte)(tmpcrc >> 8 & 255);
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "cac_uns_CRC16_hi=" + (cac_uns_CRC16_hi & 255) + ",cac_uns_CRC16_low=" + (cac_uns_CRC16_low & 255) + ",cac_uns_CRC16=" + (tmpcrc & 0xffff));
                // This is the number of 4096-byte frames, rounded up. fileLen 10000 gives (10000 +
                // 4095) / 4096 = 3, so frames 0 to 2, with the last holding 1808 bytes.
                int totalFrame = (fileLen + 4096 - 1) / 4096;
                // handshake frame: 0x70, file CRC16 (hi, lo), file size (big-endian)
                byte[] s9data = new byte[]{112, cac_uns_CRC16_hi, cac_uns_CRC16_low, (byte)(fileLen >> 24 & 255), (byte)(fileLen >> 16 & 255), (byte)(fileLen >> 8 & 255), (byte)(fileLen & 255), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "size=" + fileLen + ",data[3]=" + (s9data[3] & 255) + ",data[4]=" + (s9data[4] & 255) + ",data[5]=" + (s9data[5] & 255) + ",data[6]=" + (s9data[6] & 255));
                this.downloadBuffer.clear();

                // Only the first 7 of the 20 bytes in s9data are sent. For fileLen 10000 (0x2710),
                // the size bytes are 0x00, 0x00, 0x27, 0x10.
                for(n = 0; n < 7; ++n) {
                    this.downloadBuffer.add(s9data[n]);
                }

                this.downloadLength = 0;

                for(n = 0; n < this.downloadRcvData.length; ++n) {
                    this.downloadRcvData[n] = 0;
                }

                this.awaitingReply = false;
                this.downloadIdle = true;

                if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                this.downloadCondition.block(10000L);
                this.downloadCondition.close();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                // Every failure of either handshake step reports -3. A DOWNLOAD_RECEIVE only ends
                // the wait; the reply bytes are checked after the switch.
                switch(this.downloadState) {
                    case DOWNLOAD_RECEIVE:
                        break;
                    case DOWNLOAD_TIMEOUT:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    case DOWNLOAD_ERROR:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    default:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                }

                // The handshake reply must start with 0x70, echoing the request. Bytes 1 and 2
                // carry the device CRC (high, low) and bytes 3 and 4 its frame number.
                if (this.downloadRcvData[0] != 112) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x70");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                byte rcv_CRC16_hi = this.downloadRcvData[1];
                byte rcv_CRC16_low = this.downloadRcvData[2];
                byte rcvFrameno_MSB = this.downloadRcvData[3];
                byte rcvFrameno_LSB = this.downloadRcvData[4];
                // frame number the device already holds; 0xFFFF means none
                int rcvFrameno = rcvFrameno_MSB * 256 & 0xff00 | rcvFrameno_LSB & 255;
                if (rcvFrameno == 0xffff) {
                    rcvFrameno = 0;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low + ",rcvFrameno=" + rcvFrameno);
                boolean receive_app = false;
                // A CRC mismatch sets receive_app, which sends every frame and ignores rcvFrameno.
                // Both sides of the comparison are signed bytes, so no masking is needed here.
                if (cac_uns_CRC16_hi != rcv_CRC16_hi || cac_uns_CRC16_low != rcv_CRC16_low) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "receive crc!=send crc");
                    receive_app = true;
                } else {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "receive crc==send crc");
                }

                // Second handshake step: 0x06 0x42 is sent and must come back as the first two
                // reply bytes before any data is sent.
                this.downloadBuffer.clear();
                this.downloadBuffer.add((byte) 6);
                this.downloadBuffer.add((byte) 66);
                this.downloadLength = 0;

                for(n = 0; n < this.downloadRcvData.length; ++n) {
                    this.downloadRcvData[n] = 0;
                }

                this.awaitingReply = false;
                this.downloadIdle = true;
                if (this.exchangeDataInternal(this.downloadBuffer, 10000L) < 0) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                this.downloadCondition.block(10000L);
                this.downloadCondition.close();
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                switch(this.downloadState) {
                    case DOWNLOAD_RECEIVE:
                        break;
                    case DOWNLOAD_TIMEOUT:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    case DOWNLOAD_ERROR:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                    default:
                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                                }

                            }
                        }).start();
                        return;
                }

                if (this.downloadRcvData[0] != 6 || this.downloadRcvData[1] != 66) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,downloadRcvData[0]!=0x06||downloadRcvData[1]!=B");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return;
                }

                try {
                    // A fixed 100 ms pause separates the handshake from the first data packet. An
                    // interrupt here ends the download with -100. The catch consumes the interrupt
                    // and does not set the thread's flag again.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                            }

                        }
                    }).start();
                    return;
                }

                // Each packet is frameSize data bytes behind a 4-byte header: frame number high,
                // frame number low, flag, and a zero byte. frameSize is set only in
                // prepareDownload, and only when a device type is given. It must be positive. It
                // must also divide 4096, or the last-packet flag will not land on the final slot
                // of each frame.
                byte[] perframe_data = new byte[this.frameSize];
                byte[] sendframe_data = new byte[this.frameSize + 4];
                int sendLen = 0;
                int sendLeft = fileLen;

                int h;
                for(h = 0; h < totalFrame; ++h) {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "totalFrame=" + totalFrame + ",rcvFrameno=" + rcvFrameno + ",i=" + h);

                    // each 4096-byte frame goes out in packets of frameSize bytes
                    for(int i = 0; i < 4096; i += this.frameSize) {
                        byte[] read_buf;
                        // Cancellation is checked before every packet, whether it would be sent or
                        // skipped, so it takes effect within one packet.
                        if (!this.downloadCancelled) {
                            int sendcnt = sendLeft > this.frameSize ? this.frameSize : sendLeft;
                            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "h=" + 0 + ",sendLen=" + sendLen + ",sendLeft=" + sendLeft);
                            read_buf = perframe_data;

                            int j;
                            // The bytes are copied and sendLen advances before the skip test
                            // below, so frames the device already holds still use up their 4096
                            // bytes and later frames keep their file offsets. With rcvFrameno 2
                            // and frameSize 2048, the first packet actually sent starts at offset
                            // 8192.
                            for(j = 0; j < sendcnt; ++j) {
                                read_buf[j] = fileData[j + sendLen];
                            }

                            sendLen += j;
                            sendLeft = fileLen - sendLen;
                            // frames the device already has are skipped unless the CRC differs
                            if (receive_app || h >= rcvFrameno) {
                                sendframe_data[0] = (byte)(h / 256);
                                sendframe_data[1] = (byte)(h % 256);
                                // 0x80 marks the last packet of a frame
                                if (i != 4096 - this.frameSize && j >= this.frameSize) {
                                    sendframe_data[2] = 0;
                                } else {
                                    sendframe_data[2] = -128;
                                }

                                sendframe_data[3] = 0;
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "sendData[2]=" + sendframe_data[2] + ",sendData[3]=" + sendframe_data[3] + ",realsize=" + j);
                                System.arraycopy(read_buf, 0, sendframe_data, 4, j);
                                this.downloadBuffer.clear();

                                for(int k = 0; k < j + 4; ++k) {
                                    this.downloadBuffer.add(sendframe_data[k]);
                                }

                                // Data packets go out with awaitingReply true and downloadIdle
                                // false, and their wait expects DOWNLOAD_SEND_OK. The handshake
                                // and closing exchanges use false and true and expect
                                // DOWNLOAD_RECEIVE. Keep each flag pair with its expected state
                                // when changing a step.
                                this.awaitingReply = true;
                                this.downloadIdle = false;
                                // The send itself is given 1 second here, against 10 seconds for
                                // the other exchanges. The wait for its result is still up to 10
                                // seconds.
                                if (this.exchangeDataInternal(this.downloadBuffer, 1000L) < 0) {
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                            }

                                        }
                                    }).start();
                                    return;
                                }

                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                                this.downloadCondition.block(10000L);
                                this.downloadCondition.close();
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                                // Only DOWNLOAD_SEND_OK lets the transfer go on. A timeout reports
                                // -12 and every other state reports -100.
                                switch(this.downloadState) {
                                    case DOWNLOAD_SEND_OK:
                                        break;
                                    case DOWNLOAD_TIMEOUT:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-12);
                                                }

                                            }
                                        }).start();
                                        return;
                                    case DOWNLOAD_ERROR:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                                }

                                            }
                                        }).start();
                                        return;
                                    default:
                                        Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                        this.downloadBuffer.clear();
                                        this.downloading = false;
                                        this.awaitingReply = false;
                                        this.downloadLength = 0;
                                        this.downloadIdle = true;
                                        this.downloadState = DownloadState.DOWNLOAD_END;
                                        (new Thread() {
                                            public void run() {
                                                if (BluetoothCommManager.this.downloadCallback != null) {
                                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                                }

                                            }
                                        }).start();
                                        return;
                                }

                                try {
                                    // A 30 ms pause follows each packet that was actually sent.
                                    // Skipped packets add no delay.
                                    Thread.sleep(30L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                            }

                                        }
                                    }).start();
                                    return;
                                }
                            }
                        } else {
                            // On cancel the device is told through runDownloadHandshake. A result
                            // of 0 reports -14 and anything else reports -15. downloadCancelled is
                            // cleared on this path, so the next download starts uncancelled.
                            if (this.runDownloadHandshake() == 0) {
                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoadSuspend ok");
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-14);
                                        }

                                    }
                                }).start();
                            } else {
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "downLoadSuspend failed");
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-15);
                                        }

                                    }
                                }).start();
                            }

                            this.downloadBuffer.clear();
                            this.downloading = false;
                            this.awaitingReply = false;
                            this.downloadLength = 0;
                            this.downloadIdle = true;
                            this.downloadState = DownloadState.DOWNLOAD_END;
                            this.downloadCancelled = false;
                            return;
                        }
                    }

                    // Progress is reported once per frame that was actually sent, as frames done
                    // out of totalFrame. After frame 0 of 3 it reports 1 and 3. Skipped frames
                    // give no callback, so a resume from frame 2 first reports 3 of 3.
                    if (receive_app || h >= rcvFrameno) {
                        this.currentFrame = h;
                        this.progressOffset = totalFrame;
                        final int progressCurrent = this.currentFrame + 1;
                        final int progressAll = this.progressOffset;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadProgress(progressCurrent, progressAll);
                                }

                            }
                        }).start();
                    }
                }

                if (h == totalFrame) {
                    this.downloadBuffer.clear();

                    // downloadHeader is sent unchanged as the closing request, with downloadRcvData
                    // cleared for its reply.
                    for(n = 0; n < this.downloadHeader.length; ++n) {
                        this.downloadBuffer.add(this.downloadHeader[n]);
                    }

                    this.downloadLength = 0;

                    for(n = 0; n < this.downloadRcvData.length; ++n) {
                        this.downloadRcvData[n] = 0;
                    }

                    this.awaitingReply = false;
                    this.downloadIdle = true;
                    // The closing wait grows with file size: 6000 ms plus 0.04 ms per byte. For
                    // fileLen 100000 that is 6000 + 4000 = 10000 ms. The condition then waits 5 ms
                    // longer than the send timeout.
                    long timeout = 6000L + (long)((double)fileLen * 0.04D);
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "size=" + fileLen + ",timeout=" + timeout);
                    if (this.exchangeDataInternal(this.downloadBuffer, timeout) < 0) {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (BluetoothCommManager.this.downloadCallback != null) {
                                    BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                }

                            }
                        }).start();
                        return;
                    } else {
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                        this.downloadCondition.block(timeout + 5L);
                        this.downloadCondition.close();
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                        switch(this.downloadState) {
                            case DOWNLOAD_RECEIVE:
                                // Only the reply 0x60 0x05 counts as success. It is the only path
                                // that calls closeResource, after the completion callback's thread
                                // has been started.
                                if (this.downloadRcvData[0] == 96 && this.downloadRcvData[1] == 5) {
                                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "Download successful");
                                    this.downloadBuffer.clear();
                                    this.downloading = false;
                                    this.awaitingReply = false;
                                    this.downloadLength = 0;
                                    this.downloadIdle = true;
                                    this.downloadState = DownloadState.DOWNLOAD_END;
                                    (new Thread() {
                                        public void run() {
                                            if (BluetoothCommManager.this.downloadCallback != null) {
                                                BluetoothCommManager.this.downloadCallback.onDownloadComplete();
                                            }

                                        }
                                    }).start();
                                    this.closeResource();
                                    return;
                                }

                                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "download failed,downloadRcvData[0]!=0x60||downloadRcvData[1]!=0x05");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            case DOWNLOAD_TIMEOUT:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            case DOWNLOAD_ERROR:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                            default:
                                Logger.error("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (BluetoothCommManager.this.downloadCallback != null) {
                                            BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                                        }

                                    }
                                }).start();
                                return;
                        }
                    }
                } else {
                    Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "Download failed--" + h + " files downloaded");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-100);
                            }

                        }
                    }).start();
                    return;
                }
            }

        }
    }

    /**
     * Chooses frameSize and downloadMode from the device type, reads the file and passes it on.
     * Both callback fields are set first so every path below can report. With no device type,
     * frameSize keeps its earlier value. In that case raw mode (1) is chosen only by an "NLP" or
     * "nlp" suffix; other casings such as "Nlp" do not match.
     */
    private void prepareDownload(String filePath, CommunicationManagerBase.DownloadCallback downloadCallback, DeviceType deviceType) {
        Logger.debug("BluetoothCommManager", LogPrefix.prefix() + ",filePath=" + filePath + ",ManufacturerType=" + deviceType);
        this.downloadMode = 0;
        this.downloadCallback2 = downloadCallback;
        this.downloadCallback = downloadCallback;
        if (deviceType == null) {
            if (filePath.endsWith("NLP") || filePath.endsWith("nlp")) {
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "newLand download--0");
                this.downloadMode = 1;
            }
        } else {
            if (deviceType == DeviceType.TYPE_LANDI || deviceType == DeviceType.TYPE_NEWLAND) {
                // LANDI and NEWLAND send 2048-byte packets, two per 4096-byte frame. PAX sends
                // 1024-byte packets, four per frame.
                this.frameSize = 2048;
            } else if (deviceType == DeviceType.TYPE_PAX) {
                this.frameSize = 1024;
            }

            if (deviceType == DeviceType.TYPE_NEWLAND || deviceType == DeviceType.TYPE_PAX) {
                Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "raw download");
                this.downloadMode = 1;
            }
        }

        byte[] fileData = this.readFileBytes(filePath);
        int ret = fileData.length;
        // a one-byte result carries an error code instead of file content
        if (ret == 1) {
            Logger.debug("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            switch(fileData[0]) {
                case 1:
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-4);
                            }

                        }
                    }).start();
                    break;
                case 2:
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
                    break;
                default:
                    // a one-byte file holding any other byte is too short, as below
                    (new Thread() {
                        public void run() {
                            if (BluetoothCommManager.this.downloadCallback != null) {
                                BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                            }

                        }
                    }).start();
            }
        } else if (ret < 16) {
            // This is the same 16-byte minimum that downloadFile applies; shorter files report -1.
            Logger.error("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (BluetoothCommManager.this.downloadCallback != null) {
                        BluetoothCommManager.this.downloadCallback.onDownloadError(-1);
                    }

                }
            }).start();
        } else {
            this.downloadFileData(fileData, downloadCallback);
        }

    }

    /**
     * Counts the frames of UNS entries already sent. It grows by each entry's frame count only
     * after its sendFile returns 0.
     */
    private int baseFrame;

    private boolean downloadAborted;

    /**
     * Ends a download whose package failed validation. State is reset before the callback thread
     * starts, so a callback that begins a new download finds the channel idle. The log text is the
     * same whatever errorCode is.
     */
    private void rejectDownload(final int errorCode)
    {
    	Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "uns file header invalid");
    	downloadBuffer.clear();
    	downloading = false;
    	awaitingReply = false;
    	downloadLength = 0;
    	downloadIdle = true;
    	downloadState = DownloadState.DOWNLOAD_END;
    	// The error goes to downloadCallback on its own thread, so the caller returns without
    	// running the callback.
    	new Thread() {
    		@Override
    		public void run()
    		{
    			if (downloadCallback != null)
    			{
    				downloadCallback.onDownloadError(errorCode);
    			}
    		}
    	}.start();
    }

    /**
     * Downloads one file, or each file packed in a UNS container, after a 0x70 request carrying
     * the CRC16. It then sends downloadHeader to close the transfer. Callbacks always run on
     * separate threads. On success closeResource is called as well.
     */
    private void downloadFileData(byte[] fileData,DownloadCallback callback)
    {
    	// Stored before the connection check, so the not-connected error (-6) can be reported
    	// without replacing downloadCallback, which may still belong to an earlier download.
    	downloadCallback2 = callback;
    	
    	
    	if (!connected)
		{
			Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + " Device is not open");
			downloadBuffer.clear();
			downloading = false;
			awaitingReply = false;
			downloadLength = 0;
			downloadIdle = true;
	    	downloadState = DownloadState.DOWNLOAD_END;
	    	new Thread() {
				@Override
				public void run()
				{
					if (downloadCallback2 != null)
					{
						downloadCallback2.onDownloadError(-6);
					}
				}
			}.start();
			return;
		}
    	
    	
    	
    	// downloadCallback is replaced only once the connection check has passed.
    	downloadCallback = callback;
		
    	
    	downloading = true;
    	downloadState = DownloadState.DOWNLOAD_START;
    	
    	downloadIdle = false;
    	awaitingReply = false;
    	downloadLength = 0;
    	// Clears reply bytes left over from a previous exchange.
    	for(int i1 = 0;i1<downloadRcvData.length;i1++){
    		downloadRcvData[i1] = 0;
    	}
    	
    	
    	
    	int fileType = -1;
    	int length;
    	
    	byte[] fileTypeBuffer = new byte[16];
    	
    	
    	length = fileData.length;
    	
    	
    	// Mode 0 picks the type from the first 16 bytes. Mode 1 always uses type 50. Any other
    	// mode leaves -1, which takes the single-file path.
    	if (downloadMode == 0)
		{
			// A file shorter than 16 bytes leaves the rest of the buffer zero.
			for(int i = 0;i<16 && i<length;i++){
				fileTypeBuffer[i] = fileData[i];
			}
			
			
			try{
				String fileTypeString = new String(fileTypeBuffer,"UTF-8");
				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "fileTypeString="+fileTypeString);
				// The order of checks matters because contains() matches anywhere in the 16 bytes.
				// A tag holding both "PAR" and "LANDI-UNS" is taken as PARA, and "GM" is tried
				// last, so any earlier tag wins.
				if (fileTypeString.contains("CTRL"))
		    	{
		    		fileType = 0x00;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is CTRL file");
		    	}
		    	else if(fileTypeString.contains("USER"))
		    	{
		    		fileType = 0x01;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is USER file");
		    	}
		    	else if(fileTypeString.contains("PAR"))
		    	{
		    		fileType = 0x02;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is PARA file");
		    	}
		    	else if(fileTypeString.contains("LANDI-UNS"))//for uns file
		    	{
		    		fileType = 0x03;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is UNS file");
		    	}
		    	else if(fileTypeString.contains("FONT"))//for FONT file
		    	{
		    		fileType = 0x04;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is FONT file");
		    	}
		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
		    	{
		    		fileType = 0x05;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is USCFG file");
		    	}
		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
		    	{
		    		fileType = 0x06;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is DBCFG file");
		    	}
		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
		    	{
		    		fileType = 0x07;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is PROMPT file");
		    	}
		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
		    	{
		    		fileType = 0x08;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is BTFW file");
		    	}
		    	else if(fileTypeString.contains("GM"))//for GM file
		    	{
		    		fileType = 0x09;
		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"file is GM file");
		    	}
		    	else
		    	{
		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"no surport type, set type=NO_SUPPORT, then download it to mPOS directly");
		    		// An unknown tag is still downloaded, with type 51.
		    		fileType = 51;
		    	}
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"download:UnsupportedEncodingException");
				fileType = -1;
			}
		}
    	else if (downloadMode == 1)
		{
    		fileType = 50;
		}
			
		
    	
    	// i ends up as the count of files sent, and it must equal fileNum for the closing request
    	// to go out. It is also borrowed as the index of the CRC copy and reset before the second
    	// pass.
    	int i = 0;
    	int fileNum;
    	int singleFileTotalFrame = 0;
    	// UNS layout: bytes 0..15 hold the tag. Bytes 16..17 hold the CRC16, low byte first, over
    	// byte 18 to the end. Bytes 18..19 hold the entry count. From byte 128 there is one
    	// 32-byte directory entry per packed file.
    	if (fileType == 0x03)
    	{
    		// downloadAborted stays true on the UNS path and is cleared only on the single-file
    		// path.
    		downloadAborted = true;
    		// 20 bytes is the least needed to read the CRC and the entry count.
    		if (length < 20)
    		{
    			rejectDownload(-13);
    			return;
    		}
    		byte uns_CRC16_low = fileData[16];
    		byte uns_CRC16_hi = fileData[17];
    		// number of packed files, little-endian in bytes 18..19
    		fileNum = ((int)fileData[19]*256 & 0xff00) + ((int)fileData[18] & 0xff);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "rawFileData[16]="+fileData[16]+",rawFileData[17]="+fileData[17]+",rawFileData[18]="+fileData[18]+",rawFileData[19]="+fileData[19]);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "((int)rawFileData[18])&0xff="+((int)fileData[18]&0xff));
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "fileNum="+fileNum);

        	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "uns_CRC16_hi="+uns_CRC16_hi+",uns_CRC16_low="+uns_CRC16_low);
    		// The CRC covers the count, the directory and the packed files, but not the tag or the
    		// CRC bytes themselves.
    		byte[] uns_download_data = new byte[length - 16 - 2];
    		for(i = 16+2;i<length;i++){
    			uns_download_data[i-(16+2)] = fileData[i];
    		}
    		Crc16 uns_crc = new Crc16();
	
    		short cac_uns_CRC16 = uns_crc.calculate(uns_download_data);
    		byte cac_uns_CRC16_low = (byte)(cac_uns_CRC16&0xff);
    		byte cac_uns_CRC16_hi = (byte)((cac_uns_CRC16>>8)&0xff);
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "cac_uns_CRC16_hi="+((int)cac_uns_CRC16_hi&0xff)+",cac_uns_CRC16_low="+((int)cac_uns_CRC16_low&0xff)+",cac_uns_CRC16="+((int)cac_uns_CRC16&0xffff));
    		// Compared byte by byte because calculate returns a signed short.
    		if ((cac_uns_CRC16_low != uns_CRC16_low)||(cac_uns_CRC16_hi != uns_CRC16_hi))
    		{
    			Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "uns CRC wrong");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	new Thread() {
    	    		@Override
    	    		public void run() 
                    {
    	    			if (downloadCallback != null)
    					{
    	    				downloadCallback.onDownloadError(-13);
    					}
    	    		}
    	    	}.start();
    	    	
    	    	
    			return;
    		}
    		
    		int k = 0;
    		totalFrames = 0;
    		baseFrame = 0;
	    	// First pass: checks every directory entry and totals the frames before anything is
	    	// sent. A bad entry is then rejected while the device has received nothing.
	    	for(k = 0;k<fileNum;k++){
	    		// Entry k holds its offset at k*32+128..131 and its length at k*32+132..135, both
	    		// little-endian. For k=1 that is 160..163 and 164..167.
	    		if (k*32+135 >= length)
	    		{
	    			rejectDownload(-13);
	    			return;
	    		}
	    		int fileOffSet = 0;
				// Each byte is moved into place and masked, so a negative byte does not fill the
				// upper bits with ones.
				fileOffSet |= 0xff000000 & ((int)fileData[k*32+131]*256*256*256) ;
				fileOffSet |= 0xff0000 & ((int)fileData[k*32+130]*256*256) ;
				fileOffSet |= 0xff00 & ((int)fileData[k*32+129]*256) ;
				fileOffSet |= 0xff & ((int)fileData[k*32+128]);
				
    			int fileLen = 0;
    			fileLen |= 0xff000000 & ((int)fileData[k*32+135]*256*256*256) ;
    			fileLen |= 0xff0000 & ((int)fileData[k*32+134]*256*256) ;
    			fileLen |= 0xff00 & ((int)fileData[k*32+133]*256) ;
    			fileLen |= 0xff & ((int)fileData[k*32+132]);
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
    			// fileLen must be at least 16 to read the entry's tag. Comparing against length -
    			// fileLen avoids the int overflow that fileOffSet + fileLen could hit.
    			if (fileOffSet < 0 || fileLen < 16 || fileOffSet > length - fileLen)
    			{
    				rejectDownload(-13);
    				return;
    			}
    			for (i = 0; i < 16; i++)
				{
					fileTypeBuffer[i] = fileData[i + fileOffSet];
				}
    			
    			try{
    				String fileTypeString = new String(fileTypeBuffer,"UTF-8");
    				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileTypeString="+fileTypeString);
    				// "LANDI-UNS" is not accepted here, so a UNS nested in a UNS is rejected with
    				// -2.
    				if (fileTypeString.contains("CTRL"))
    		    	{
			    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is CTRL file");
    		    	}
    		    	else if(fileTypeString.contains("USER"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is USER file");
    		    	}
    		    	else if(fileTypeString.contains("PAR"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is PARA file");
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",PARA file--fileLen="+fileLen);
    		    	}
    		    	else if(fileTypeString.contains("FONT"))//for FONT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is FONT file");
    		    	}
    		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is USCFG file");
    		    	}
    		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is DBCFG file");
    		    	}
    		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is PROMPT file");
    		    	}
    		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is BTFW file");
    		    	}
    		    	else if(fileTypeString.contains("GM"))//for GM file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",file is GM file");
    		    	}
    		    	else
    		    	{
    		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",no surport type--0");
    		    		downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadError(-2);
    		    				}
    		    			}
    		    		}.start();
    		    		return;
    		    	}
    			}catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i=0,UnsupportedEncodingException--11");
    			}
    			
    			// Frames are 4096 bytes, rounded up. fileLen 10000 gives 3 frames, and 4096 gives
    			// 1.
    			singleFileTotalFrame = (fileLen + 4096 - 1)/4096;
    			
    			totalFrames += singleFileTotalFrame;
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"k="+k+",fileLen="+fileLen+",singleFileTotalFrame="+singleFileTotalFrame);
    		}
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
    		// announce the download: 0x70 followed by the CRC16 (high, low)
    		downloadBuffer.clear();
    		downloadBuffer.add((byte)0x70);
    		downloadBuffer.add(uns_CRC16_hi);
    		downloadBuffer.add(uns_CRC16_low);


    		// Set before the request goes out, so a reply is expected as soon as it can arrive.
    		awaitingReply = true;
    		downloadIdle = false;
    		
    		// exchangeDataInternal is given 1000 ms. The answer is then awaited on
    		// downloadCondition for up to 10 s.
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			// close() re-arms the condition, so the next block() waits instead of returning at
    			// once.
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		// If the 10 s wait ends with no reply, downloadState is still DOWNLOAD_START and
        		// the default branch ends the download.
        		switch (downloadState)
    			{
    				case DOWNLOAD_SEND_OK:
    					break;
    				
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-3);
    		    				}
    		    			}
    		    		}.start();
    		    		return;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    					return;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-3);
    		    				}
    		    			}
    		    		}.start();
    		    		
    					return;
    			}
    		}
    		else
        	{
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	
    	    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-3);
	    				}
	    			}
	    		}.start();
    	    	
    			return;
        	}
    		
    		// Second pass: the entries were checked above, so offsets and lengths are not checked
    		// again. A break leaves i below fileNum, which the check after the branches treats as
    		// failure.
    		for(i = 0;i<fileNum;i++){
	    		int fileOffSet = 0;
				fileOffSet |= 0xff000000 & ((int)fileData[i*32+131]*256*256*256) ;
				fileOffSet |= 0xff0000 & ((int)fileData[i*32+130]*256*256) ;
				fileOffSet |= 0xff00 & ((int)fileData[i*32+129]*256) ;
				fileOffSet |= 0xff & ((int)fileData[i*32+128]);
				
    			int fileLen = 0;
    			fileLen |= 0xff000000 & ((int)fileData[i*32+135]*256*256*256) ;
    			fileLen |= 0xff0000 & ((int)fileData[i*32+134]*256*256) ;
    			fileLen |= 0xff00 & ((int)fileData[i*32+133]*256) ;
    			fileLen |= 0xff & ((int)fileData[i*32+132]);
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",fileOffSet="+fileOffSet+",fileLen="+fileLen);
    			
    			byte[] singleFileData = new byte[fileLen];
    			
    			for(int j = fileOffSet;j<fileOffSet+fileLen;j++)
    			{
					singleFileData[j - fileOffSet] = fileData[j];
    			}
    			
    			for(int j = 0;j<16;j++){
    				fileTypeBuffer[j] = singleFileData[j];
    			}
    			
    			// Reset for each entry, so a type from the previous entry is never reused.
    			fileType = -1;
    			try{
    				String fileTypeString = new String(fileTypeBuffer,"UTF-8");
    				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",fileTypeString="+fileTypeString);
    				if (fileTypeString.contains("CTRL"))
    		    	{
			    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is CTRL file");
			    		fileType = 0x00;
    		    	}
    		    	else if(fileTypeString.contains("USER"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is USER file");
    		    		fileType = 0x01;
    		    	}
    		    	else if(fileTypeString.contains("PAR"))
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is PARA file");
    		    		fileType = 0x02;
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",PARA file--fileLen="+fileLen);
    		    	}
    		    	else if(fileTypeString.contains("FONT"))//for FONT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is FONT file");
    		    		fileType = 0x04;
    		    	}
    		    	else if(fileTypeString.contains("USCFG"))//for USCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is USCFG file");
    		    		fileType = 0x05;
    		    	}
    		    	else if(fileTypeString.contains("DBCFG"))//for DBCFG file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is DBCFG file");
    		    		fileType = 0x06;
    		    	}
    		    	else if(fileTypeString.contains("PMPT"))//for PROMPT file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is PROMPT file");
    		    		fileType = 0x07;
    		    	}
    		    	else if(fileTypeString.contains("BTFW"))//for BTFW file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is BTFW file");
    		    		fileType = 0x08;
    		    	}
    		    	else if(fileTypeString.contains("GM"))//for GM file
    		    	{
    		    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",file is GM file");
    		    		fileType = 0x09;
    		    	}
    		    	else
    		    	{
    		    		Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",no surport type--0");
    		    		downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadError(-2);
    		    				}
    		    			}
    		    		}.start();
    		    		
    		    		return;
    		    		
    		    	}
    			}catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    				Logger.e("BluetoothCommManager", LogPrefix.getPrefix() +"i="+i+",UnsupportedEncodingException--11");
    				
    			}
    			
    			// PARA data is handed to sendFile as a separate copy.
    			if (fileType == 0x02)
    			{
    				byte[] paraFileData = new byte[fileLen];
					for(int j = 0;j<fileLen;j++)
					{
						paraFileData[j] = singleFileData[j];
					}
					if (sendFile(paraFileData,fileType,fileLen) != 0)
					{
						break;
					}
    			}
    			else 
				{
    				if (sendFile(singleFileData,fileType,fileLen) != 0)
					{
						break;
					}
				}
    			
    			// baseFrame advances only after sendFile has returned 0.
    			singleFileTotalFrame = (fileLen + 4096 - 1)/4096;
    			
    			baseFrame += singleFileTotalFrame;
    			
    		}
    	}
    	else 
		{
    		// Single-file path: the CRC16 covers the whole file, followed by the same 0x70 request
    		// as for UNS.
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + " not uns file");
    		Crc16 crc = new Crc16();
    		short c = crc.calculate(fileData);
    		byte data_CRC16_low = (byte)(c&0xff);
    		byte data_CRC16_hi = (byte)((c>>8)&0xff);
    		
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "0x70+crc-- data_CRC16 = "+((int)c&0xffff)+",data_CRC16_hi="+((int)data_CRC16_hi&0xff)+",data_CRC16_low="+((int)data_CRC16_low&0xff));
    		
	    	downloadBuffer.clear();
	    	downloadBuffer.add((byte)0x70);
	    	downloadBuffer.add(data_CRC16_hi);
	    	downloadBuffer.add(data_CRC16_low);
	    	
	    	awaitingReply = true;
    		downloadIdle = false;
    		
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		switch (downloadState)
    			{
    				case DOWNLOAD_SEND_OK:
    					break;
    				
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-3);
    		    				}
    		    			}
    		    		}.start();
    		    		return;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    					return;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-3);
    		    				}
    		    			}
    		    		}.start();
    		    		return;
    			}
    		}
    		else
        	{
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed-");
        		downloadBuffer.clear();
        		downloading = false;
        		awaitingReply = false;
        		downloadLength = 0;
        		downloadIdle = true;
    	    	downloadState = DownloadState.DOWNLOAD_END;
    	    	
    	    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-3);
	    				}
	    			}
	    		}.start();
        		
        		return;
        	}
    		
    		// The final check needs i == fileNum, so i becomes 1 only when sendFile returns 0.
    		fileNum = 1;
    		baseFrame = 0;
    		downloadAborted = false;
    		
		    if (fileType == 0x02)
			{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"PARA file--fileLen="+length);
				totalFrames = (length + 4096 - 1)/4096;
				Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
				
				byte[] paraFileData = new byte[length];
				for(int j = 0;j<length;j++)
				{
					paraFileData[j] = fileData[j];
				}
				if (sendFile(paraFileData, fileType, length) == 0)
        		{
    				i = 1;
        		}
			}
    		else
    		{
            	totalFrames = (length + 4096 - 1)/4096;
            	
            	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"AllFileTotalFrame="+totalFrames);
            	if (sendFile(fileData, fileType, length) == 0)
        		{
            		i = 1;
        		}
    		}
    			
		}
    	Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"fileNum="+fileNum+",i="+i);
    	// This also holds for a UNS with zero entries, which goes straight from the 0x70 request
    	// to the closing request.
    	if (i == fileNum)
    	{
    		downloadBuffer.clear();
    		
    		for (i = 0; i < downloadHeader.length; i++)
    		{
    			downloadBuffer.add(downloadHeader[i]);
    		}
    		
    		awaitingReply = true;
    		downloadIdle = false;
    		
    		if (exchangeDataInternal(downloadBuffer, 1000L) >= 0)
    		{
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition block");
    			downloadCondition.block(10000L);
    			downloadCondition.close();
    			
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "mDownLoadCondition close");
        		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() +"mDownloadState="+downloadState);
        		switch (downloadState)
    			{
    				// This is the only path that reports completion.
    				case DOWNLOAD_SEND_OK:
    					Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "Download successful");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		
    		    		new Thread() {
    		    			@Override
    		    			public void run() 
    		                {
    		    				if (downloadCallback != null)
    		    				{
    		    					downloadCallback.onDownloadComplete();
    		    				}
    		    			}
    		    		}.start();
    		    		// closeResource runs after the callback thread starts, so the callback may
    		    		// run before or after it.
    		    		closeResource();
    		    		return;
    		
    				case DOWNLOAD_TIMEOUT:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_TIMEOUT");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-100);
    		    				}
    		    			}
    		    		}.start();
    		    		break;
    		
    				case DOWNLOAD_ERROR:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		break;
    		
    				default:
    					Logger.e("BluetoothCommManager", LogPrefix.getPrefix() + "default--DOWNLOAD_ERROR");
    					downloadBuffer.clear();
    		    		downloading = false;
    		    		awaitingReply = false;
    		    		downloadLength = 0;
    		    		downloadIdle = true;
    		    		downloadState = DownloadState.DOWNLOAD_END;
    		    		new Thread() {
    		    			@Override
    		    			public void run() {
    		    				if (downloadCallback != null) {
    		    					downloadCallback.onDownloadError(-100);
    		    				}
    		    			}
    		    		}.start();
    		    		break;
    			}
    			
    		}
    		else
    		{
    			Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "downloadSendData failed");
    			downloadBuffer.clear();
		    	downloading = false;
		    	awaitingReply = false;
		    	downloadLength = 0;
		    	downloadIdle = true;
		    	downloadState = DownloadState.DOWNLOAD_END;
		    	
		    	new Thread() {
	    			@Override
	    			public void run() 
	                {
	    				if (downloadCallback != null)
	    				{
	    					downloadCallback.onDownloadError(-100);
	    				}
	    			}
	    		}.start();
		    	

    		}
    	}
    	else
    	{
    		// Reached when a sendFile has not returned 0. State is reset here without a callback
    		// from this method.
    		Logger.d("BluetoothCommManager", LogPrefix.getPrefix() + "Download failed--"+i+" files downloaded");
    		downloadBuffer.clear();
    		downloading = false;
    		awaitingReply = false;
    		downloadLength = 0;
    		downloadIdle = true;
	    	downloadState = DownloadState.DOWNLOAD_END;
    	
    	}
    }

    /**
     * Every outcome reaches the callback on a new thread, so this method returns before any error
     * callback runs.
     */
    private void downLoadWithConfig(String filePath, DownloadCallback callback, String hardConfig) {
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "filePath=" + filePath + ",hardcfg=" + hardConfig);
        downloadMode = 0;
        downloadCallback2 = callback;
        downloadCallback = callback;
        // Only an all-upper or all-lower NLP suffix selects mode 1, so a mixed-case suffix stays
        // in mode 0.
        if (filePath.endsWith("NLP") || filePath.endsWith("nlp")) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "newLand download--0");
            downloadMode = 1;
        }
        byte[] fileData = this.readFileBytes(filePath);
        int fileLength = fileData.length;
        // A one-byte result from readFileBytes marks a read failure. Byte 1 reports -4, byte 2
        // reports -5, and any other byte reports -1. A real one-byte file also takes this
        // branch.
        if (fileLength == 1) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downLoad FileNotFoundException");
            downloadBuffer.clear();
            downloading = false;
            awaitingReply = false;
            downloadLength = 0;
            downloadIdle = true;
            downloadState = DownloadState.DOWNLOAD_END;
            switch (fileData[0]) {
                case 1:
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-4);
                            }

                        }
                    }).start();
                    break;
                case 2:
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-5);
                            }

                        }
                    }).start();
                    break;
                default:
                    // a one-byte file holding any other byte is too short, as below
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-1);
                            }

                        }
                    }).start();
            }
        } else if (fileLength < 16) {
            Logger.e("BluetoothCommManager", LogPrefix.prefix() + "fileLen<16, no surport this file");
            downloadBuffer.clear();
            downloading = false;
            awaitingReply = false;
            downloadLength = 0;
            downloadIdle = true;
            downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-1);
                    }

                }
            }).start();
        } else {
            byte[] subfile = extractSubFiles(fileData, hardConfig);
            // extractSubFiles signals no match with the single byte 1, which reports -18.
            if (subfile.length == 1 && subfile[0] == 1) {
                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "NOT_FIND_MATCH_FILE");
                downloadBuffer.clear();
                downloading = false;
                awaitingReply = false;
                downloadLength = 0;
                downloadIdle = true;
                downloadState = DownloadState.DOWNLOAD_END;
                (new Thread() {
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadError(-18);
                        }

                    }
                }).start();
            } else {
                downloadFileData(subfile, callback);
            }
        }

    }

    /**
     * Runs a two-step handshake, then streams data in 4096-byte frames split into frameSize
     * packets. Each step waits up to 10 s on downloadCondition. It returns 0 when every frame is
     * done and -1 on any failure. data must hold at least len bytes, and frameSize must be
     * positive or the packet loop never advances.
     */
    private int sendFile(byte[] data, int fileType, int len) {
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "begin,type=" + fileType);
        this.downloadState = DownloadState.DOWNLOAD_START;
        this.downloadIdle = false;
        this.awaitingReply = false;
        this.downloadLength = 0;

        // Stale reply bytes are zeroed so an old reply cannot pass the first-byte check after the
        // wait.
        for (int i = 0; i < this.downloadRcvData.length; ++i) {
            this.downloadRcvData[i] = 0;
        }

        this.downloadBuffer.clear();
        this.downloadBuffer.add((byte) 80);
        if (fileType == 0) {
            this.downloadBuffer.add((byte) 67);
        } else if (fileType == 1) {
            this.downloadBuffer.add((byte) 85);
        } else if (fileType == 2) {
            this.downloadBuffer.add((byte) 80);
        } else if (fileType == 4) {
            this.downloadBuffer.add((byte) 68);
        } else if (fileType == 5) {
            this.downloadBuffer.add((byte) 71);
        } else if (fileType == 6) {
            this.downloadBuffer.add((byte) 72);
        } else if (fileType == 7) {
            this.downloadBuffer.add((byte) 79);
        } else if (fileType == 8) {
            this.downloadBuffer.add((byte) 81);
        } else if (fileType == 9) {
            this.downloadBuffer.add((byte) 73);
        } else if (fileType == 50) {
            this.downloadBuffer.add((byte) 78);
        } else {
            // Flags 50 and 51 send the same byte. Flag 3 and any value not listed are rejected
            // before anything is sent.
            if (fileType != 51) {
                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "no surport type");
                // Every failure path resets these same fields and leaves downloadState at
                // DOWNLOAD_END before returning -1.
                this.downloadBuffer.clear();
                this.downloading = false;
                this.awaitingReply = false;
                this.downloadLength = 0;
                this.downloadIdle = true;
                this.downloadState = DownloadState.DOWNLOAD_END;
                (new Thread() {
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadError(-1);
                        }

                    }
                }).start();
                return -1;
            }

            this.downloadBuffer.add((byte) 78);
        }

        // Handshake packets go out with downloadIdle true, while data packets go out with it
        // false.
        this.downloadIdle = true;
        if (this.exchangeDataInternal(this.downloadBuffer, 5000L) < 0) {
            Logger.e("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
        // block returns after 10 s even if nothing signals, so a state still at DOWNLOAD_START
        // falls to the default failure. close re-arms the condition so the next wait needs a fresh
        // signal.
        this.downloadCondition.block(10000L);
        this.downloadCondition.close();
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
        if (this.downloadState != DownloadState.DOWNLOAD_RECEIVE) {
            switch (this.downloadState) {
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
            }
        }

        if (this.downloadRcvData[0] != 80) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x50");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        byte rcv_CRC16_hi = this.downloadRcvData[1];
        byte rcv_CRC16_low = this.downloadRcvData[2];
        // The device's frame number is two big-endian bytes, so 0x01, 0x02 gives 258. The value
        // 65535 is read as 0, so sending starts from the first frame.
        int rcvFrameno = ((short) (this.downloadRcvData[3] & 255) << 8) + (short) (this.downloadRcvData[4] & 255);
        if (rcvFrameno == 65535) {
            rcvFrameno = 0;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "rcv_CRC16_hi = " + rcv_CRC16_hi + ",rcv_CRC16_low=" + rcv_CRC16_low + ",rcvFrameno=" + rcvFrameno);
        this.downloadBuffer.clear();
        byte[] buf = new byte[20];
        buf[0] = 6;
        Crc16 crc16 = new Crc16();
        // The CRC covers the whole data array, not just len bytes. It is sent to the device and
        // compared with the CRC the device reported.
        short data_CRC16 = crc16.calculate(data);
        byte data_CRC16_low = (byte) (data_CRC16 & 255);
        byte data_CRC16_hi = (byte) ((data_CRC16 >> 8) & 255);
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "data_CRC16 = " + (data_CRC16 & '\uffff') + ",data_CRC16_hi=" + (data_CRC16_hi & 255) + ",data_CRC16_low=" + (data_CRC16_low & 255));
        // a CRC mismatch means the whole file is sent again, otherwise only from the device's frame on
        int crcMismatch;
        if (data_CRC16_hi == rcv_CRC16_hi && data_CRC16_low == rcv_CRC16_low) {
            crcMismatch = 0;
        } else {
            crcMismatch = 1;
        }

        buf[1] = data_CRC16_hi;
        buf[2] = data_CRC16_low;
        // Rounds up to whole 4096-byte frames, so len 10000 gives 3 frames. A len of 0 gives 0
        // frames, and the method returns 0 after the two handshakes.
        int totalFrame = (len + 4096 - 1) / 4096;
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "size = " + len + ",totalframe=" + totalFrame + ",rcvFrameno=" + rcvFrameno);
        // The length goes out as four big-endian bytes, so 10000 becomes 00 00 27 10.
        buf[3] = (byte) ((len >> 24) & 255);
        buf[4] = (byte) ((len >> 16) & 255);
        buf[5] = (byte) ((len >> 8) & 255);
        buf[6] = (byte) (len & 255);

        for (int i = 0; i < 7; ++i) {
            this.downloadBuffer.add(buf[i]);
        }

        this.downloadIdle = true;
        if (this.exchangeDataInternal(this.downloadBuffer, 5000L) < 0) {
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
        this.downloadCondition.block(10000L);
        this.downloadCondition.close();
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
        if (this.downloadState != DownloadState.DOWNLOAD_RECEIVE) {
            switch (this.downloadState) {
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadError(-3);
                            }

                        }
                    }).start();
                    return -1;
            }
        }

        // The second handshake reply must start with 6, the same lead byte sent in buf[0].
        if (this.downloadRcvData[0] != 6) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "hand shake failed,tmprcv!=0x06");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-3);
                    }

                }
            }).start();
            return -1;
        }

        // A 100 ms pause sits between the accepted handshake and the first data packet. An
        // interrupt during it aborts the download with -100.
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downLoad IOException");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            (new Thread() {
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(-100);
                    }

                }
            }).start();
            return -1;
        }

        byte[] temp = new byte[this.frameSize];
        // Four header bytes precede up to frameSize payload bytes.
        byte[] sendPacket = new byte[this.frameSize + 4];
        int sendLen = 0;
        int sendLeft = len;

        int result;
        for (result = 0; result < totalFrame; ++result) {
            Logger.d("BluetoothCommManager", LogPrefix.prefix() + "totalFrame=" + totalFrame + ",rcvFrameno=" + rcvFrameno + ",i=" + result);

            // each 4096-byte frame is sent in packets of frameSize bytes
            for (int h = 0; h < 4096; h = this.frameSize + h) {
                int sendLen1;
                this.awaitingReply = true;
                if (sendLeft > this.frameSize) {
                    sendLen1 = this.frameSize;
                } else {
                    sendLen1 = sendLeft;
                }

                Logger.d("BluetoothCommManager", LogPrefix.prefix() + "h=0,sendLen=" + sendLen + ",sendLeft=" + sendLeft);

                int j;
                for (j = 0; j < sendLen1; ++j) {
                    temp[j] = data[j + sendLen];
                }

                sendLen += j;
                sendLeft = len - sendLen;
                // Frames below the device's frame number are skipped only when both CRC bytes
                // match; their bytes are still copied and counted so later offsets stay aligned.
                // For example, with rcvFrameno 2 and a matching CRC, frames 0 and 1 are read but
                // not sent. The j > 0 test drops the empty slots left in the last frame once data
                // runs out.
                if ((crcMismatch != 0 || result >= rcvFrameno) && j > 0) {
                    // The packet header holds the frame number as two big-endian bytes, then the
                    // last-packet flag, then a zero byte. The payload follows from offset 4.
                    sendPacket[0] = (byte) (result / 256);
                    sendPacket[1] = (byte) (result % 256);
                    // Byte 2 is 1 on the last packet of a frame: the last slot of the 4096 bytes,
                    // a short chunk, or no data left. With frameSize 1024 the slots are h = 0,
                    // 1024, 2048 and 3072, and only h = 3072 is marked 1 when data remains.
                    if (h != 4096 - this.frameSize && j >= this.frameSize && sendLeft >= 1) {
                        sendPacket[2] = 0;
                    } else {
                        sendPacket[2] = 1;
                    }

                    sendPacket[3] = 0;
                    System.arraycopy(temp, 0, sendPacket, 4, j);
                    this.downloadBuffer.clear();

                    for (int l = 0; l < j + 4; ++l) {
                        this.downloadBuffer.add(sendPacket[l]);
                    }

                    this.downloadIdle = false;
                    if (this.exchangeDataInternal(this.downloadBuffer, 1000L) < 0) {
                        Logger.d("BluetoothCommManager", LogPrefix.prefix() + "downloadSendData failed");
                        this.downloadBuffer.clear();
                        this.downloading = false;
                        this.awaitingReply = false;
                        this.downloadLength = 0;
                        this.downloadIdle = true;
                        this.downloadState = DownloadState.DOWNLOAD_END;
                        (new Thread() {
                            public void run() {
                                if (downloadCallback != null) {
                                    downloadCallback.onDownloadError(-100);
                                }

                            }
                        }).start();
                        return -1;
                    }

                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition block");
                    this.downloadCondition.block(10000L);
                    this.downloadCondition.close();
                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownLoadCondition close");
                    Logger.d("BluetoothCommManager", LogPrefix.prefix() + "mDownloadState=" + this.downloadState);
                    // After each data packet the only accepted state is DOWNLOAD_SEND_OK. A timeout
                    // reports -12 and no reply -100; DOWNLOAD_ERROR was already reported by the
                    // control thread.
                    if (this.downloadState != DownloadState.DOWNLOAD_SEND_OK) {
                        switch (this.downloadState) {
                            case DOWNLOAD_TIMEOUT:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_TIMEOUT");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (downloadCallback != null) {
                                            downloadCallback.onDownloadError(-12);
                                        }
                                    }
                                }).start();
                                return -1;
                            case DOWNLOAD_ERROR:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                return -1;
                            default:
                                Logger.e("BluetoothCommManager", LogPrefix.prefix() + "default--DOWNLOAD_ERROR");
                                this.downloadBuffer.clear();
                                this.downloading = false;
                                this.awaitingReply = false;
                                this.downloadLength = 0;
                                this.downloadIdle = true;
                                this.downloadState = DownloadState.DOWNLOAD_END;
                                (new Thread() {
                                    public void run() {
                                        if (downloadCallback != null) {
                                            downloadCallback.onDownloadError(-100);
                                        }
                                    }
                                }).start();
                                return -1;
                        }
                    }
                }
            }

            if (crcMismatch != 0 || result >= rcvFrameno) {
                // With downloadAborted set, progress is offset by baseFrame and reported against
                // totalFrames. Otherwise it counts this call's frames against totalFrame. Skipped
                // frames report no progress.
                if (this.downloadAborted) {
                    this.currentFrame = result;
                    this.progressOffset = this.baseFrame;
                    final int progressCurrent = currentFrame + 1 + progressOffset;
                    final int progressAll = totalFrames;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadProgress(progressCurrent, progressAll);
                            }

                        }
                    }).start();
                } else {
                    this.currentFrame = result;
                    this.progressOffset = totalFrame;
                    final int progressCurrent = currentFrame + 1;
                    final int progressAll = progressOffset;
                    (new Thread() {
                        public void run() {
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadProgress(progressCurrent, progressAll);
                            }

                        }
                    }).start();
                }
            }
        }

        if (result == totalFrame) {
            return 0;
        }

        return -1;
    }

    private SendThread frameReaderThread;

    /**
     * 应答超时处理
     */
    private class WaitAckTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. openLock keeps the state check from interleaving with an
            // exchange being set up, and the error event is posted only in device states 3, 5 or 6.
            openLock.lock();
            Logger.d("BluetoothCommManager", "WaitAckTimeoutTask--DeviceState=" + getDeviceState());
            if (getDeviceState() == 3
                    || getDeviceState() == 5 || getDeviceState() == 6) {
                if (messageHandler != null) {
                    Logger.d("BluetoothCommManager",
                            "WaitAckTimeoutTask-send ack timeout error handle event");
                    Message message = messageHandler
                            .obtainMessage();
                    message.arg1 = 5;
                    message.obj = null;
                    message.sendToTarget();
                }
            }
            openLock.unlock();
        }
    }

    /**
     * 数据等待超时处理
     */
    private class WaitDataTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // The lock order here is mSendLock, then openLock. Code that takes both must use the
            // same order, or it can deadlock with this task.
            synchronized (mSendLock) {
                openLock.lock();
                if (messageHandler != null) {
                    Logger.d("BluetoothCommManager", "WaitDataTimeoutTask-send data timeout error handle event");
                    Message message = messageHandler
                            .obtainMessage();
                    message.arg1 = 14;
                    message.obj = null;
                    message.sendToTarget();
                }
                openLock.unlock();
            }

        }

    }

    /**
     * 发送下载挂起指令并等待终端应答
     *
     * @return 0 成功，-1 失败
     */
    private int runDownloadHandshake() {
        int ret;
        ret = 0;
        Logger.d("BluetoothCommManager", LogPrefix.get() + "download suspend");
        // Only the first five bytes, FF FF FF FF 'S', are queued; the rest of the 20-byte array is
        // not sent.
        byte[] downloadSendData = new byte[20];
        downloadSendData[0] = (byte) 0xFF;// 是下载数据，还是命令，这块需要区分下
        downloadSendData[1] = (byte) 0xFF;
        downloadSendData[2] = (byte) 0xFF;
        downloadSendData[3] = (byte) 0xFF;
        downloadSendData[4] = 'S';
        downloadBuffer.clear();
        for (int j = 0; j < 5; j++) {
            downloadBuffer.add(downloadSendData[j]);
        }
        this.downloadLength = 0;
        // Clearing the reply buffer keeps bytes from an earlier reply from passing the check
        // below.
        for (int j = 0; j < downloadRcvData.length; j++) {
            this.downloadRcvData[j] = 0;
        }
        this.awaitingReply = false;
        // 此处开始发送
        this.downloadIdle = true;
        // On send failure every download field is reset to its idle value and downloadState
        // becomes DOWNLOAD_END, as on the timeout, error and unknown-state paths below.
        if (exchangeDataInternal(downloadBuffer, 10000L) < 0) {
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downloadSendData failed");
            this.downloadBuffer.clear();
            this.downloading = false;
            this.awaitingReply = false;
            this.downloadLength = 0;
            this.downloadIdle = true;
            this.downloadState = DownloadState.DOWNLOAD_END;
            ret = -1;
        } else {
            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition block");
            // Waits at most 10 s, then close() resets the condition so the next handshake waits
            // again. The outcome is read only from downloadState.
            this.downloadCondition.block(10000L);
            this.downloadCondition.close();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownLoadCondition close");

            Logger.d("BluetoothCommManager", LogPrefix.get() + "mDownloadState=" + this.downloadState);
            switch (this.downloadState) {
                case DOWNLOAD_RECEIVE:
                    // A received reply must start with 0x06 followed by 'S'. A mismatch returns -1
                    // but, unlike the paths below, leaves the download fields as they are.
                    if (downloadRcvData[0] != 0x06
                            || downloadRcvData[1] != 'S') {
                        Logger.e("BluetoothCommManager", LogPrefix.get()
                                + "downloadRcvData[0]!=0x06||downloadRcvData[1]!='S'");
                        ret = -1;
                    }
                    break;
                case DOWNLOAD_TIMEOUT:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "DOWNLOAD_TIMEOUT");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
                case DOWNLOAD_ERROR:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
                default:
                    Logger.e("BluetoothCommManager", LogPrefix.get() + "default--DOWNLOAD_ERROR");
                    this.downloadBuffer.clear();
                    this.downloading = false;
                    this.awaitingReply = false;
                    this.downloadLength = 0;
                    this.downloadIdle = true;
                    this.downloadState = DownloadState.DOWNLOAD_END;
                    ret = -1;
                    break;
            }
        }
        return ret;
    }

    /**
     * 读取文件 获取文件值
     *
     * @param filePath 文件地址
     * @return 文件内容；{0x01} 打开文件出错，{0x02} 读取文件内容出错
     */
    private byte[] readFileBytes(String filePath) {

        FileInputStream is;
        int mFileSize = 0;
        Logger.d("BluetoothCommManager", LogPrefix.get() + "filePath=" + filePath);
        try {
            is = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad FileNotFoundException--1");
            return new byte[]{0x01};
        }
        byte[] buffer = null;
        try {
            // available() is taken as the whole file size, and a single read() must return exactly
            // that many bytes. A shorter read is reported as {0x02}.
            mFileSize = is.available();
            buffer = new byte[mFileSize];
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("BluetoothCommManager", LogPrefix.get() + "downLoad IOException--1");
            try {
                is.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            return new byte[]{0x02};
        }
        int readLen = 0;
        try {
            readLen = is.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager", LogPrefix.get()
                    + "is.read failed--IOException--");
            try {
                is.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            return new byte[]{0x02};
        }

        if (readLen != mFileSize) {
            Logger.e("BluetoothCommManager", LogPrefix.get() + "file size!=readLen,size="
                    + mFileSize + ",readLen=" + readLen);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new byte[]{0x02};
        }
        // Even with every byte read, a failed close is still reported as {0x02}.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("BluetoothCommManager", LogPrefix.get()
                    + "is.close() failed--IOException--");
            return new byte[]{0x02};
        }
        return buffer;
    }

    /**
     * 截取下载文件，拷贝指定的多个文件
     *
     * @param file   指定文件对应的字节数组
     * @param config 指定硬件配置对应的硬件串号
     * @return 返回只包含指定硬件配置文件的Tms文件字节数组
     */
    private byte[] extractSubFiles(byte[] file, String config) {

        Logger.trace("BluetoothCommManager", LogPrefix.get() + "config=" + config);

        String strcfg = null;
        int readLen = file.length;
        int subFileNum = 0;
        int subFileLen = 0;
        int subFileHead = 0;// 为每个子文件+32

        int mFileSize = file.length;
        // The sub-file count is little-endian in header bytes 18 and 19: 0x02 at 18 and 0x00 at 19
        // give 2. The input must hold at least the 128-byte header plus 32 bytes per entry, or the
        // copies below throw.
        int fileNum2 = ((file[19] & 0xFF) & 0xFF) << 8;
        fileNum2 |= file[18] & 0xFF;
        int length = 4;
        Logger.trace("BluetoothCommManager", LogPrefix.get() + "readLen=" + readLen + ",fileNum2="
                + fileNum2);
        // 子文件数据缓存
        byte[] buffer = new byte[mFileSize];
        // 待返回文件
        byte[] newFileData = new byte[mFileSize];
        int newFileLen = 0;
        // 原始文件信息入口区
        System.arraycopy(file, 0, newFileData, 0, 128);
        newFileLen += 128;

        // H1S1 and H2S2 compare four name bytes. H3S3 compares three bytes against the text from
        // index 5 of config, padded with a space when shorter, so "H3S3-AB" matches the name "AB
        // ".
        if (config.contains("H1S1")) {
            strcfg = "H1S1";
            length = "H1S1".length();
        } else if (config.contains("H2S2")) {
            strcfg = "H2S2";
            length = "H2S2".length();

        } else if (config.contains("H3S3")) {
            if (config.length() < 7) {
                Logger.trace("BluetoothCommManager", LogPrefix.get()
                        + "the parameter config is illegal--config.length()<7");
                return new byte[]{0x01};
            } else {
                strcfg = config.substring(5);
                if (strcfg.length() < 3)
                    strcfg += " ";
            }
            length = 3;
        } else {
            Logger.trace("BluetoothCommManager", LogPrefix.get()
                    + "the parameter config is illegal");
            return new byte[]{0x01};
        }
        Logger.trace("BluetoothCommManager", LogPrefix.get() + "strcfg=" + strcfg);
        byte[] fileName = new byte[length];

        // 获取64区的文件名信息如果有H1S1则复制
        for (int i = 0; i < fileNum2; i++) {
            // Entry i starts at 128 + 32 * i. Bytes 0 to 3 hold the little-endian data address,
            // and bytes 4 to 7 hold the little-endian length. Bytes 0x10 0x20 0x30 0x40 at offset
            // 0 give addr 0x40302010.
            subFileHead = (i * 32 + 128);// 128是入口地址
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFileHead=" + subFileHead);
            int addr = (((file[subFileHead + 3] & 0xFF) & 0xFF) << 8);
            addr |= file[subFileHead + 2] & 0xFF;
            addr = (((addr) & 0xFFFF) << 8) | (file[subFileHead + 1] & 0xFF);
            addr = (((addr) & 0xFFFFFF) << 8) | (file[subFileHead] & 0xFF);
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "addr=" + addr);
            int singleFileLen = ((file[subFileHead + 7] & 0xFF) & 0xFF) << 8;
            singleFileLen |= file[subFileHead + 6] & 0xFF;
            singleFileLen = (((singleFileLen) & 0xFFFF) << 8)
                    | (file[subFileHead + 5] & 0xFF);
            singleFileLen = (((singleFileLen) & 0xFFFFFF) << 8)
                    | (file[subFileHead + 4] & 0xFF);
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "singleFileLen=" + singleFileLen);
            // Only a config exactly equal to "H1S1" or "H2S2" reads the name at addr + 5. Every
            // other config, including longer ones that contain those tags, reads it at addr + 48.
            if ((config.compareTo("H1S1") == 0)
                    || (config.compareTo("H2S2") == 0)) {
                System.arraycopy(file, addr + 5, fileName, 0, length);
            } else {
                System.arraycopy(file, addr + 48, fileName, 0, length);
            }
            String strFileName = null;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // reached in practice.
                strFileName = new String(fileName, "UTF-8");
                Logger.trace("BluetoothCommManager", LogPrefix.get() + "strFileName=" + strFileName
                        + ".");
                if (strFileName.compareTo(strcfg) == 0) {
                    System.arraycopy(file, subFileHead, newFileData, newFileLen,
                            32);
                    // 写入子文件在数据区中的偏移
                    int temp = subFileLen;
                    for (int j = 0; j < 4; j++) {
                        newFileData[newFileLen] = (byte) (((temp >> (j * 8)) & 0xFF));
                        newFileLen += 1;
                    }
                    newFileLen += 28;
                    System.arraycopy(file, addr, buffer, subFileLen,
                            singleFileLen);
                    subFileLen += singleFileLen;
                    subFileNum++;
                }
            } catch (UnsupportedEncodingException e) {
                Logger.trace("BluetoothCommManager", LogPrefix.get()
                        + "get hardconfig UnsupportedEncodingException");
                e.printStackTrace();
            }
        }
        byte[] sendBuffer;
        // No matching entry is reported with the one-byte array {0x01}, the same marker used for
        // an unrecognised config.
        if (subFileNum < 1) {
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "not find bin files");
            return new byte[]{0x01};
        } else {
            // 修改文件条数
            newFileData[18] = (byte) (subFileNum & 0xFF);
            newFileData[19] = (byte) (((subFileNum >> 8) & 0xFF));
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFileNum=" + subFileNum + ",newFileData[18]=" + newFileData[18] + ",newFileData[19]=" + newFileData[19]);
            // 追加子文件数据
            System.arraycopy(buffer, 0, newFileData, newFileLen, subFileLen);
            newFileLen += subFileLen;

            // 保存实际长度
            int actualLen = newFileLen;
            Logger.trace("BluetoothCommManager", LogPrefix.get() + "subFilesLen=" + subFileLen);
            // 修正各个子文件的地址
            for (int c = 0; c < subFileNum; c++) {
                subFileHead = (c * 32 + 128);// 128是入口地址
                int addr = (((newFileData[subFileHead + 3] & 0xFF) & 0xFF) << 8);
                addr |= newFileData[subFileHead + 2] & 0xFF;
                addr = (((addr) & 0xFFFF) << 8)
                        | (newFileData[subFileHead + 1] & 0xFF);
                addr = (((addr) & 0xFFFFFF) << 8)
                        | (newFileData[subFileHead] & 0xFF);

                int subfileLen = ((newFileData[subFileHead + 7] & 0xFF) & 0xFF) << 8;
                subfileLen |= newFileData[subFileHead + 6] & 0xFF;
                subfileLen = (((subfileLen) & 0xFFFF) << 8)
                        | (newFileData[subFileHead + 5] & 0xFF);
                subfileLen = (((subfileLen) & 0xFFFFFF) << 8)
                        | (newFileData[subFileHead + 4] & 0xFF);
                addr += (subFileNum * 32 + 128);
                Logger.trace("BluetoothCommManager", LogPrefix.get() + "addr=" + addr + ",subfileLen=" + subfileLen);
                // 写回加上入口区长度后的地址
                newFileData[subFileHead + 3] = (byte) (((addr >> 24) & 0xFF));
                newFileData[subFileHead + 2] = (byte) (((addr >> 16) & 0xFF));
                newFileData[subFileHead + 1] = (byte) (((addr >> 8) & 0xFF));
                newFileData[subFileHead] = (byte) ((addr & 0xFF));

            }

            // The CRC covers everything from byte 18 to the end, so it must come after the count
            // and address rewrites. It is stored little-endian in bytes 16 and 17.
            byte[] check = new byte[actualLen - 18];
            System.arraycopy(newFileData, 18, check, 0,
                    actualLen - 18);
            // 计算CRC
            Crc16 crc = new Crc16();
            short usCrc = crc.calculate(check);
            newFileData[16] = (byte) (usCrc & 0xFF);
            newFileData[17] = (byte) (usCrc >> 8 & 0xFF);
            int sendBufferlen = actualLen;

            sendBuffer = new byte[sendBufferlen];
            System.arraycopy(newFileData, 0, sendBuffer, 0,
                    sendBufferlen);

        }
        return sendBuffer;
    }

    @Override
    public int exchangeData(List<Byte> data, long timeout,
                            CommunicationCallBack callback) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        // Returns -2 when not connected, -3 during a download and -1 while an exchange is in
        // progress. The lock is released on each of these paths before returning.
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else if (downloading) {
            Logger.e("BluetoothCommManager", "exchangeData\uff1a is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                this.exchangePending = true;
                sendStartTime = System.currentTimeMillis();

                this.callback = callback;
                Logger.d("BluetoothCommManager", "Enter Sending!");
                // This flag marks an exchange in progress; any exchange arriving while it stays
                // true returns -1.
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                // Cancel the previous Timer so a task left from an earlier exchange cannot fire
                // into this one. Each Timer owns a thread that cancel() ends.
                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                // The data wait is never shorter than the ack wait. A 1000 ms request with a 5000
                // ms ack timeout waits 5000 ms.
                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                // The data timeout is armed only in comm mode 0 and when downloadIdle is true.
                // Otherwise only the ack timer guards the exchange.
                if ((commMode == 0)
                        && (downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                // The condition is reset while openLock is still held and before waiting, so only
                // an open issued by another thread after this point ends the wait. The lock must
                // be released before block(), which has no timeout, because the timeout tasks need
                // openLock to run.
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");

            }
        }
        return result;
    }

    @Override
    public int exchangeData(List<Byte> data, long timeout) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else if (downloading) {
            Logger.e("BluetoothCommManager", "exchangeData\uff1a is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                this.exchangePending = true;
                sendStartTime = System.currentTimeMillis();

                Logger.d("BluetoothCommManager", "Enter Sending!");
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                if ((commMode == 0)
                        && (downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");
            }
        }
        return result;
    }

    /**
     * Same sequence as exchangeData, but without the downloading check, so the download handshake
     * can send while downloading is set. The data timer here depends only on downloadIdle, not on
     * commMode. Returns -2 when not connected and -1 while another exchange is in progress.
     */
    private int exchangeDataInternal(List<Byte> data, long timeout) {
        int result = 0;
        openLock.lock();
        Logger.e("BluetoothCommManager", "exchange timeout:" + timeout);
        if (!connected) {
            Logger.e("BluetoothCommManager", "exhangeData Device is not open");
            openLock.unlock();
            return -2;

        } else {
            if (disconnecting) {
                Logger.e("BluetoothCommManager",
                        "exchanging data,can't enter exchanging data");
                openLock.unlock();
                return -1;
            } else {
                sendStartTime = System.currentTimeMillis();

                Logger.d("BluetoothCommManager", "Enter Sending!");
                this.disconnecting = true;

                setDeviceState(3);

                byte[] d = new byte[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    d[i] = data.get(i);
                }

                // 计算超时
                ackTimeout = (data.size() / (1024 * 3)) * 1000
                        + 2000;
                Logger.d("BluetoothCommManager", "mAckTimeout = " + ackTimeout);

                if (ackTimer != null) {
                    ackTimer.cancel();
                    ackTimer = null;
                }
                ackTimer = new Timer();
                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);

                if (timeout > ackTimeout) {
                    this.exchangeTimeout = timeout;
                } else {
                    this.exchangeTimeout = ackTimeout;
                }

                if ((downloadIdle)) {
                    if (dataTimer != null) {
                        dataTimer.cancel();
                        dataTimer = null;
                    }
                    dataTimer = new Timer();
                    dataTimer.schedule(new WaitDataTimeoutTask(),
                            this.exchangeTimeout);
                }

                this.commData = new CommData((byte) 68,
                        data);
                result = this.sendCommData(this.commData);
                this.closeCondition.close();
                openLock.unlock();
                Logger.d("BluetoothCommManager", "mSendFrameBlockConditione block");
                this.closeCondition.block();
                Logger.e("BluetoothCommManager", "mSendFrameBlockConditione block and close...");
            }
        }
        return result;
    }

    /**
     * Always returns 0, even when the frame could not be written. Failure is reported only through
     * the delayed condition open and the download callback with -100.
     */
    private int sendCommData(CommData commData) {
        try {
            FrameParser frame = FrameBuilder.build(commData);
            this.frameReaderThread.write(frame.toBytes());

        } catch (NullPointerException e) {
            Logger.e("BluetoothCommManager",
                    "exchangeData(CommData commdata)--NullPointerException");
            // The release runs on its own thread after 200 ms because the caller calls
            // closeCondition.close() only after this method returns. Opening at once would be
            // undone by that close and leave the caller blocked in block() forever.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeCondition.open();
                    if (downloadCallback != null) {
                        downloadCallback
                                .onDownloadError(-100);
                    }
                }
            }.start();
        }
        return 0;
    }

	/**
	 * When true, the close paths wait at most 500 ms for the ACL signal instead of 3000 ms and
	 * skip the trailing 1000 ms pad. Each public close resets it to false, so it applies to one
	 * close only.
	 */
	private static boolean closeNoWaitAcl = false;

	@Override
	public int cancelExchange() {
		int ret = 0;

		Logger.d("BluetoothCommManager", "cancelExchange -- begin");

		openLock.lock();

		if (!this.connected) {
			Logger.e("BluetoothCommManager",
					"exhangeData Device is not open");

			ret = -2;
			openLock.unlock();

		} else if (this.downloading) {

			Logger.e("BluetoothCommManager",
					"cancelExchange: is downloading state,you cann't do anything ");
			openLock.unlock();
			ret = -4;

		} else {

			if (this.getDeviceState() == 5) {
				Logger.e("BluetoothCommManager",
						"canceling ,can't cancel exchange again");

				ret = -3;

				openLock.unlock();

			} else {

				if (this.exchangePending) {
					this.exchangePending = false;
				}

				Logger.d("BluetoothCommManager",
						"cancelExchange -- set deviceState to STATE_CANCEL");

				// State 5 is what WaitAckTimeoutTask checks for, and it also rejects a second
				// cancel.
				setDeviceState(5);

				this.disconnecting = true;
				this.cancelCount = 0;
				this.ackTimeout = 1000L;

				if (ackTimer != null) {
					ackTimer.cancel();
					ackTimer = null;
				}

				// The timer is armed before the frame is sent, so even a lost ack still produces
				// the timeout event after ackTimeout (1000 ms).
				ackTimer = new Timer();

				ackTimer.schedule(new WaitAckTimeoutTask(), this.ackTimeout); 

				sendCommData(new CommData((byte) 67, null));

				openLock.unlock();

				Logger.d("BluetoothCommManager", "cancelExchange -- return");
			}

		}

		return ret;
	}

	@Override
	public synchronized void closeDevice() {
		this.openLock.lock();
		if (!this.connected) {
			Logger.d("BluetoothCommManager", "closeDevice--not open");
			this.openLock.unlock();
			return;
		}
		Logger.d("BluetoothCommManager", "closing device");

		// 设置关闭标志位
		closeRequested=true;
		broadcastReady=true;
		//解除 连接延时
		try {
			// The short pause lets threads see closeRequested and broadcastReady before
			// closeCondition releases them.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 关闭 连接超时
		reconnected=false;
		// Releases any thread waiting on closeCondition, so a pending connect cannot keep waiting
		// for its timeout.
		closeCondition.open();
		// 关闭相关组件
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			// Pending messages are dropped before the looper quits, so no queued work runs after
			// close. Clearing the field lets the null checks elsewhere skip the handler.
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();

			ConnectThread thread_temp = this.connectThread;

			// Thread.interrupt can throw SecurityException. It is caught so the rest of the
			// teardown still runs.
			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel();
			this.frameReaderThread = null;
		}
		
		// The start time is taken before the ACL wait, so the elapsed time below includes that
		// wait and the 100 ms pause.
		long tempTime1=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待 蓝牙链路 断开
		
		if(!closeNoWaitAcl){
			// ConditionVariable.block returns on open() or on timeout, so close never hangs here
			// when no broadcast arrives.
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Re-arms the condition. Without this it would stay open, and the next close would not
		// wait at all.
		aclDisconnectCondition.close();
		
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				// Android throws IllegalArgumentException for a receiver that is not registered.
				// The flag is cleared only after a successful unregister.
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--55--");
			}
		}

		needSetPin = false;

		// Clears connected. Any later close call then returns early at the not-open check.
		this.resetToIdle();

		// 下载异常 处理
		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			// Opens downloadCondition so a thread blocked on a download wakes up and finds
			// DOWNLOAD_END.
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.droppedDeviceState = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--7");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		

		long tempTime2=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		
		if(!closeNoWaitAcl){
			// Pads a quick close. Example: the ACL signal arrives after 300 ms, so the elapsed
			// time is about 400 ms, which is under 2000, and a further 1000 ms sleep follows.
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		closeNoWaitAcl = false;
		// dataLock stays null until something assigns it again.
		dataLock = null;
		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing device end");
	}

	/**
	 * Same teardown as closeDevice. When needShutDown is true, it first sends frame 83 in state 6
	 * and waits for the reply.
	 */
	public synchronized void closeDeviceWithShutdown(boolean needShutDown) {
		this.openLock.lock();

		if (!this.connected) {
			Logger.d("BluetoothCommManager",
					"closeDevice(boolean needShutDown)--not open");
			this.openLock.unlock();
			return;
		}
		Logger.e("BluetoothCommManager", "closing device");

		// 设置关闭标志位
		closeRequested=true;
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 关闭 连接超时
		reconnected=false;
		closeCondition.open();

		if (needShutDown) {

			if (this.exchangePending) {
				this.exchangePending = false;

			}

			setDeviceState(6);

			this.disconnecting = true;
			this.ackRetryCount = 0;

			CommData pack = new CommData((byte) 83, null);

			this.ackTimeout = 1000L;

			if (ackTimer != null) {
				ackTimer.cancel();
				ackTimer = null;
			}

			ackTimer = new Timer();

			ackTimer.schedule(new WaitAckTimeoutTask(), this.ackTimeout);

			this.sendCommData(pack);

			// openLock is released while blocking so threads that need it, including
			// WaitAckTimeoutTask, can run. It is taken again before the teardown continues.
			this.openLock.unlock();

			// block() without a timeout returns only once ackWaitCondition is opened elsewhere.
			// The ack timer does not open it itself.
			this.ackWaitCondition.block();

			// Re-arms the condition for the next wait.
			this.ackWaitCondition.close();

			this.openLock.lock();
		}

		if (this.dataTimer != null) {
			this.dataTimer.cancel();
			this.dataTimer = null;
		}

		if (this.ackTimer != null) {
			this.ackTimer.cancel();
			this.ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {


				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待 蓝牙链路 断开
		if(!closeNoWaitAcl){
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;
		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--56--");
			}
		}

		this.resetToIdle();

		needSetPin = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.droppedDeviceState = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--8");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		if(!closeNoWaitAcl){
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		}

		closeNoWaitAcl = false;

		dataLock = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing device end");
	}

	/**
	 * Returns to the connected state 2 and keeps connected set, unlike resetToIdle.
	 */
	private void resetWaitState() {
		ackTimeout = 1000L;
		exchangeTimeout = 5000L;
		setDeviceState(STATE_CONNECTED2);
		disconnecting = false;
	}

	//close device
	private void resetToIdle() {
		ackTimeout = 1000L;
		exchangeTimeout = 5000L;
		setDeviceState(STATE_IDLE);
		disconnecting = false;
		connected = false;
	}

	@Override
	public synchronized void closeResource() {

		this.openLock.lock();
		if (!this.connected) {
			Logger.d("BluetoothCommManager", "closeResource--not open");
			this.openLock.unlock();
			return;
		}
		Logger.d("BluetoothCommManager", "closing Resource");
		
		closeRequested=true;
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		reconnected=false;
		closeCondition.open();
		
		// 关闭相关 组件 
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待  蓝牙部分 断开
		
		if(!closeNoWaitAcl){
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--57--");
			}
		}

		// 断开连接
		this.resetToIdle();

		needSetPin = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.droppedDeviceState = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--9");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		
		
		if(!closeNoWaitAcl){
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		}

		closeNoWaitAcl = false;

		dataLock = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing Resource end");
	}

	/**
	 * Takes neither openLock nor the monitor and skips the connected check, so the caller must own
	 * any locking. It always waits up to 3000 ms for ACL and pads short closes by 1000 ms
	 * regardless of closeNoWaitAcl, and it leaves that flag unchanged.
	 */
	private void closeResourceInner() {
		Logger.d("BluetoothCommManager", "closeResourceInner");
				
		closeRequested=true;
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		reconnected=false;
		closeCondition.open();
		
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待  蓝牙部分 断开
		aclDisconnectCondition.block(3000);
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--58--");
			}
		}
		

		this.resetToIdle();

		needSetPin = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeResourceInner:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.droppedDeviceState = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--9");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		if((tempTime2-tempTime1)<2000){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		
		}	


		dataLock = null;
		Logger.d("BluetoothCommManager", "closeResourceInner done");
	}

	/**
	 * A lighter teardown before reconnecting. It does not set closeRequested, cancel dataTimer or
	 * wait for the ACL signal. It keeps commMode, exchangePending, the download state and
	 * scanTimeoutTimer.
	 */
	private synchronized void closeResourceForReconnect() {
		this.openLock.lock();

		if (!this.connected) {

			Logger.d("BluetoothCommManager", "closeResourceForReconnect--not open");
			this.openLock.unlock();
			return;
		}
		
		Logger.d("BluetoothCommManager", "closeResourceForReconnect");
		
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		reconnected=false;
		closeCondition.open();
		
		if (ackTimer != null) {
			Logger.d("BluetoothCommManager",
					"closeResourceForReconnect-cancel mWaitAckTimeoutTimer");
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel();
			this.frameReaderThread = null;
		}

		try {
			// A fixed 500 ms pause after stopping the threads, used here in place of the ACL wait.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--59--");
			}
		}

		this.resetToIdle();

		needSetPin = false;

		this.droppedDeviceState = -1;

		this.breakRequested = false;

		dataLock = null;

		connectedDevice = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closeResourceForReconnect end");
	}

    private BluetoothCommParam downloadParam = null;

    private boolean calibrateStopped;

    private CalibrateParamCallback calibrateCallback;

    private double calibrateTotal;

    private double calibrateDone;

    private String calibrateMessage;

    /**
     * Writes the parameters to <filesDir>/btCommParam/btCommParams.xml. Returns true only if
     * saveToFile reports success.
     */
    private boolean saveCommParam(Context context, BluetoothCommParam commParams) {
        boolean saveOk = false;
        com.landicorp.bluetooth.comm.api.CommParamStore paramStore = new com.landicorp.bluetooth.comm.api.CommParamStore(commParams);
        Logger.d("BluetoothCommManager", "save par to filesystem,BluetoothCommParam.rfCommMethod="
                + commParams.XCP_getRfCommMethod() + "," + "BluetoothCommParam.sleepTime=" + commParams.XCP_getSleepTime()
                + "," + "BluetoothCommParam.needPair=" + commParams.XCP_getNeedPair());

        File fileDir = context.getFilesDir();
        File btComParDir = new File(fileDir.getPath() + File.separator + "btCommParam");
        File btComParFile = new File(fileDir.getPath() + File.separator + "btCommParam"
                + File.separator + "btCommParams.xml");
        // The empty file is created only together with a new directory. If the directory already
        // exists, the file is left to saveToFile.
        if (!btComParDir.exists()) {
            btComParDir.mkdirs();
            try {
                btComParFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d("BluetoothCommManager", "save--btComParFile.createNewFile() failure!---IOException");
                return saveOk;
            }
        }
        Logger.d("BluetoothCommManager", "save path = " + btComParFile.getAbsolutePath());
        if (paramStore.saveToFile(btComParFile.getAbsolutePath())) {
            Logger.d("BluetoothCommManager", "save path success!");
            saveOk = true;
        } else {
            Logger.d("BluetoothCommManager", "save path failure!");
        }
        return saveOk;
    }

    /**
     * Returns null when the file is absent or cannot be loaded, so callers must handle a null
     * result.
     */
    private BluetoothCommParam loadCommParam(Context context) {
        BluetoothCommParam param = null;
        com.landicorp.bluetooth.comm.api.CommParamStore paramStore = new com.landicorp.bluetooth.comm.api.CommParamStore();
        File fileDir = context.getFilesDir();
        File btComParDir = new File(fileDir.getPath() + File.separator + "btCommParam");
        File btComParFile = new File(fileDir.getPath() + File.separator + "btCommParam"
                + File.separator + "btCommParams.xml");
        if (!btComParFile.exists()) {
            Logger.d("BluetoothCommManager", "load-- " + btComParFile.toString() + ",not exist ");
        } else {
            Logger.d("BluetoothCommManager", "Load path = " + btComParFile.getAbsolutePath());
            boolean loadOk = paramStore.loadFromFile(btComParFile.getAbsolutePath());
            if (loadOk) {
                Logger.d("BluetoothCommManager", "load path success!");
                Logger.d("BluetoothCommManager", "load--commparams = " + paramStore.getParam().toString());
                param = paramStore.getParam();
            } else {
                Logger.d("BluetoothCommManager", "load--load path failure!");
            }
        }
        return param;
    }

    /**
     * Feeds raw bytes into a resumable frame parser: STX 0x02, type, 2-byte frame number, 2-byte
     * length, data, LRC, ETX 0x03. Bytes left over when the buffer runs dry stay in frameState and
     * frameBuffer, so one frame may span several calls. Error codes thrown: -1 STX, -3 type, -2
     * length, -4 LRC, -5 ETX.
     */
    public void unpackFrame(byte[] rawData, int nLen)
            throws com.landicorp.bluetooth.comm.api.PacketException {
        synchronized (bufferLock) {
            for (int i = 0; i < nLen; i++)
                receiveBuffer.add(rawData[i]);
            Logger.d("BluetoothCommManager", "UnPackBluetoothFrame, rawDataList.size="
                    + receiveBuffer.size() + ",curUnpackState=" + frameState);
            // Each pass consumes at most one byte. A FRAMEDATA pass with zero expected length
            // consumes none but still moves on.
            while (receiveBuffer.size() != 0) {
                switch (frameState) {
                    case STX:
                        Logger.d("BluetoothCommManager", "STX");
                        if (receiveBuffer.get(0) == 0x02) {
                            frameParser.feedStx(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            frameState = FrameState.FRAMETYPE;
                        } else {
                            Logger.d("BluetoothCommManager", "STX is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("STX is wrong!");
                            e.setErrorCode(-1);
                            throw e;
                        }
                        break;
                    case FRAMETYPE:
                        Logger.d("BluetoothCommManager", "FRAMETYPE");
                        Logger.d("BluetoothCommManager", "FRAMETYPE=" + receiveBuffer.get(0));
                        if (receiveBuffer.get(0) == 0x50 || receiveBuffer.get(0) == 0x53
                                || receiveBuffer.get(0) == 0x41 || receiveBuffer.get(0) == 0x4E
                                || receiveBuffer.get(0) == 0x4D || receiveBuffer.get(0) == 0x44
                                || receiveBuffer.get(0) == 0x43) {
                            // The LRC is the XOR of every byte from the type through the last data
                            // byte; STX and ETX are left out.
                            frameChecksum ^= receiveBuffer.get(0);
                            frameParser.feedFrameType(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            frameState = FrameState.FRAMENUMBER_HI;
                        } else {
                            Logger.d("BluetoothCommManager", "FrameType is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("FrameType is wrong!");
                            e.setErrorCode(-3);
                            throw e;
                        }
                        break;
                    case FRAMENUMBER_HI:
                        Logger.d("BluetoothCommManager", "FRAMENUMBER_HI,FRAMENUMBER_HI="
                                + (receiveBuffer.get(0) & 0xFF));
                        frameChecksum ^= receiveBuffer.get(0);
                        rcvFrameNumber = 0;
                        // Shifting a signed byte sign-extends, so the mask keeps only bits 8 to
                        // 15; e.g. 0x81 gives 0x8100, not 0xFFFF8100.
                        rcvFrameNumber = (receiveBuffer.get(0) << 8) & 0xFF00;
                        receiveBuffer.remove(0);
                        frameState = FrameState.FRAMENUMBER_LO;
                        break;
                    case FRAMENUMBER_LO:
                        Logger.d("BluetoothCommManager", "FRAMENUMBER_LO,FRAMENUMBER_LO="
                                + (receiveBuffer.get(0) & 0xFF));
                        // The low byte is masked for the same reason; e.g. 0x81 then 0x02 gives
                        // frame number 0x8102 = 33026.
                        rcvFrameNumber = rcvFrameNumber | (receiveBuffer.get(0) & 0xFF);
                        Logger.d("BluetoothCommManager", "RcvFrameNumber=" + rcvFrameNumber);
                        frameChecksum ^= receiveBuffer.get(0);
                        receiveBuffer.remove(0);
                        frameParser.feedFrameNumber(rcvFrameNumber);
                        frameState = FrameState.FRAMELENGTH_HI;
                        break;
                    case FRAMELENGTH_HI:
                        Logger.d("BluetoothCommManager", "FRAMELENGTH_HI");
                        frameChecksum ^= receiveBuffer.get(0);
                        rcvFrameLength = 0;
                        // The high byte lands in the sign bit of a short, so a high byte of 0x80
                        // or more makes the length negative.
                        rcvFrameLength = (short) (receiveBuffer.get(0) << 8);
                        receiveBuffer.remove(0);
                        frameState = FrameState.FRAMELENGTH_LO;
                        break;
                    case FRAMELENGTH_LO:
                        Logger.d("BluetoothCommManager", "FRAMELENGTH_LO");
                        rcvFrameLength = (short) (rcvFrameLength | (receiveBuffer.get(0) & 0xFF));
                        Logger.d("BluetoothCommManager", "frameLength=" + rcvFrameLength);
                        // A negative length is rejected here, so only lengths 0 to 32767 reach
                        // FRAMEDATA; e.g. 0x01 then 0x2C gives 300.
                        if (rcvFrameLength >= 0 && rcvFrameLength <= 65534) {
                            frameChecksum ^= receiveBuffer.get(0);
                            receiveBuffer.remove(0);
                            frameParser.feedFrameLength(rcvFrameLength);
                            frameState = FrameState.FRAMEDATA;
                        } else {
                            Logger.d("BluetoothCommManager", "FrameLength is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("FrameLength is wrong!");
                            e.setErrorCode(-2);
                            throw e;
                        }
                        break;
                    case FRAMEDATA:
                        // Data bytes are only taken while short of the expected length. Extra
                        // bytes stay queued for the LRC and ETX states.
                        if (frameBuffer.size() < frameParser.getExpectedLength()) {
                            frameChecksum ^= receiveBuffer.get(0);
                            frameBuffer.add(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                        }
                        // Checked in the same pass so the state advances as soon as the last data
                        // byte arrives, or at once for an empty frame.
                        if (frameBuffer.size() == frameParser.getExpectedLength()) {
                            Logger.d("BluetoothCommManager", "FRAMEDATA--read all data="
                                    + frameBuffer.size());
                            frameParser.setData(frameBuffer);
                            frameState = FrameState.FRAMELRC;
                        }
                        break;
                    case FRAMELRC:
                        Logger.d("BluetoothCommManager", "FRAMELRC");
                        // The received LRC byte is consumed before the compare, so on a mismatch
                        // it is already gone from the buffer.
                        byte compareValue = receiveBuffer.get(0);
                        receiveBuffer.remove(0);
                        Logger.d("BluetoothCommManager", " calcLRC:" + (frameChecksum & 0xFF)
                                + " compareLRC:" + (compareValue & 0xFF));
                        if (frameChecksum != compareValue) {
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException(
                                    "FrameLRC is wrong! calcLRC:" + (frameChecksum & 0xFF)
                                            + " compareLRC:" + (compareValue & 0xFF));
                            openLock.lock();
                            lrcError = true;
                            openLock.unlock();
                            e.setErrorCode(-4);
                            throw e;
                        }
                        frameParser.feedLrc(compareValue);
                        // The running checksum restarts only after a good LRC, ready for the next
                        // frame's type byte.
                        frameChecksum = 0;
                        frameState = FrameState.FRAMEETX;
                        break;
                    case FRAMEETX:
                        Logger.d("BluetoothCommManager", "FRAMEETX");
                        if (receiveBuffer.get(0) == 0x03) {
                            frameParser.feedEtx(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            Logger.d("BluetoothCommManager", "rawDataList size=" + receiveBuffer.size());
                            // A copy is handed on because frameBuffer is cleared just below and
                            // reused for the next frame.
                            ArrayList<Byte> mBuf = new ArrayList<Byte>();
                            for (int j = 0; j < frameBuffer.size(); j++)
                                mBuf.add(frameBuffer.get(j));
                            com.landicorp.bluetooth.comm.api.CommData mData = new com.landicorp.bluetooth.comm.api.CommData(
                                    frameParser.getFrameType(), mBuf);
                            mData.setLrc(frameParser.getLrc());
                            frameBuffer.clear();
                            frameState = FrameState.STX;
                            // A fresh parser per frame keeps one frame's type, length and LRC from
                            // leaking into the next.
                            frameParser = new com.landicorp.bluetooth.comm.api.FrameParser();
                            openLock.lock();
                            if (messageHandler != null) {
                                // A frame received while in STATE_CONNECTED2 moves the state to 4
                                // and sets lastStateIsConnected before the data is posted.
                                if (getDeviceState() == STATE_CONNECTED2) {
                                    setDeviceState(4);
                                    lastStateIsConnected = true;
                                }
                                Logger.d("BluetoothCommManager",
                                        "UnPackBluetoothFrame-send data handle event");
                                // arg1 0 marks a data frame; the handler gets the CommData in obj.
                                // Nothing is posted while messageHandler is null.
                                Message msg = messageHandler.obtainMessage();
                                msg.arg1 = 0;
                                msg.obj = mData;
                                msg.sendToTarget();
                            }
                            openLock.unlock();
                        } else {
                            Logger.d("BluetoothCommManager", "ETX is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("ETX is wrong!");
                            e.setErrorCode(-5);
                            throw e;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void stopCalibrate() {
        Logger.d("BluetoothCommManager", "stopCalibrate()");
        // Takes effect at the start of the next attempt in calibrateCommParameter, not
        // mid-attempt.
        this.calibrateStopped = true;
    }

    @Override
    public boolean calibrateCommParameter(String identifiers, CalibrateParamCallback cpcb) {
        Logger.d("BluetoothCommManager", "calibrateCommParameter begin!!");
        this.calibrateCallback = cpcb;
        boolean ret = false;
        // With cpcb null, nothing is reported and only false is returned.
        if (identifiers == null) {
            if (cpcb != null) {
                Logger.d("BluetoothCommManager", "calibrateCommParameter--identifiers==null");
                calibrateMessage = "identifiers==null";
                String info = calibrateMessage;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        calibrateCallback.onInformation(info);
                        calibrateCallback.onComplete(-1, null);
                    }
                };
                thread.start();
            }
            calibrating = false;
            return ret;
        } else if (!calibrating) {
            calibrating = true;
            calibrateStopped = false;
            double total = 0;
            // total = 0 + 1 + ... + 12 = 78. Attempt i adds weight i, so after attempt 3 done = 6
            // and progress is 6 * 100 / 78, about 7.7 percent. Attempt 0 always reports 0.
            for (int k = 0; k <= 12; k++) {
                total += k;
            }
            double done = 0;
            int i;
            for (i = 0; i <= 12; i++) {
                // The stop flag is read only at the start of an attempt. An attempt already under
                // way, including its 3 s pause, runs to the end first.
                if (calibrateStopped) {
                    Logger.d("BluetoothCommManager", "calibrateCommParameter--exit beacuse stopCalibrate()");
                    if (cpcb != null) {
                        {
                            calibrateMessage = "stopCalibrate successful";
                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);
                                    calibrateCallback.onComplete(-4, null);
                                }
                            };
                            thread.start();
                        }
                    }
                    calibrating = false;
                    return ret;
                } else {
                    // The ongoing attempt's parameters are held in downloadParam, which the
                    // success callback later wraps.
                    downloadParam = new BluetoothCommParam((short) i);
                    Logger.d("BluetoothCommManager",
                            "calibrateCommParameter--try use PARAMETER_NUMBER_" + downloadParam.getBluetoothParamNumber());
                    done += i;
                    if (cpcb != null) {
                        {
                            if (i == 0) {
                                calibrateMessage = "try use PARAMETER_NUMBER_DEFAULT to open";
                            } else {
                                calibrateMessage = "try use PARAMETER_NUMBER_"
                                        + downloadParam.getBluetoothParamNumber() + " to open";
                            }
                            this.calibrateDone = done;
                            this.calibrateTotal = total;
                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);
                                    calibrateCallback.onProgress(calibrateDone * 100
                                            / calibrateTotal);
                                }
                            };
                            thread.start();
                        }
                    }
                    // Each attempt begins from a closed link and, if bonded, an unpaired device,
                    // so pairing is redone with the new parameters.
                    closeResource();
                    BluetoothDevice btDevice = defaultAdapter.getRemoteDevice(identifiers);
                    // An unpair failure or exception is only logged; the attempt still goes ahead.
                    if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            if (BondUtils.removeBond(btDevice.getClass(), btDevice)) {
                                Logger.d("BluetoothCommManager", "cancel pair Success");
                            } else {
                                Logger.d("BluetoothCommManager", "cancel pair failed");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d("BluetoothCommManager", "cancel pair Exception");

                        }
                    } else {
                        Logger.d("BluetoothCommManager", "not paired");

                    }
                    try {
                        // Fixed 3 s pause between unpairing and reopening. An interrupt only cuts
                        // the pause short.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    int code = this.tryOpenDevice(identifiers, downloadParam);
                    if (code == 0) {
                        Logger.d("BluetoothCommManager",
                                "calibrateCommParameter--PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                        + " is ok");
                        closeResource();
                        if (cpcb != null) {
                            {
                                if (i == 0) {
                                    // On success with parameter number 0, the reported parameters
                                    // are built from the static test values, which are -1 unless
                                    // set elsewhere. This swap happens only when cpcb is non-null.
                                    downloadParam = new BluetoothCommParam(testRfCommMethod, testSleepTime, testNeedPair);
                                    calibrateMessage = "PARAMETER_NUMBER_DEFAULT is ok";
                                } else {
                                    calibrateMessage = "PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                            + " is ok";
                                }
                                String info = calibrateMessage;
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        calibrateCallback.onInformation(info);
                                        calibrateCallback.onProgress(100.0);
                                        CommParameter p = new CommParameter(downloadParam,
                                                CommParameter.CommParamType.TYPE_BLUETOOTH);
                                        calibrateCallback.onComplete(0, p);
                                    }
                                };
                                thread.start();
                                ret = true;
                            }
                        } else {
                            Logger.d("BluetoothCommManager", "calibrateCommParameter--cpcb=null,return directly");
                            ret = true;
                        }
                        break;
                    }
                    Logger.d("BluetoothCommManager",
                            "calibrateCommParameter--PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                    + " is failed");

                    if (cpcb != null) {
                        {
                            if (i == 0)
                                calibrateMessage = "PARAMETER_NUMBER_DEFAULT is failed";
                            else
                                calibrateMessage = "PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                        + " is failed";

                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);

                                }
                            };
                            thread.start();
                        }
                    }

                }
            }
            // i exceeds 12 only when the loop ran through every number without a break, i.e. every
            // attempt failed.
            if (i > 12) {
                Logger.d("BluetoothCommManager",
                        "calibrateCommParameter--sorry...all para is failed,");
                if (cpcb != null) {
                    {
                        calibrateMessage = "all PARAMETER_NUMBER failed";
                        String info = calibrateMessage;
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                calibrateCallback.onInformation(info);
                                calibrateCallback.onComplete(-3,
                                        null);
                            }
                        };
                        thread.start();
                    }
                }
            }
            calibrating = false;
            return ret;
        } else {
            // A second call while calibrating returns false at once, leaving the running
            // calibration and its flag untouched.
            if (cpcb != null) {
                Logger.d("BluetoothCommManager",
                        "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                calibrateMessage = "is Calibrating now, can't calibrate again!";
                String info = calibrateMessage;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        calibrateCallback.onInformation(info);

                        calibrateCallback.onComplete(-2,
                                null);
                    }
                };
                thread.start();
            }

            return ret;
        }
    }

    @Override
    public boolean isConnected() {

        return connected;
    }

    @Override
    public void breakOpenProcess() {
        Logger.d("BluetoothCommManager", "breakOpenProcess");
        userBreak = true;
    }

    @Override
    public int openDevice(String identifiers, CommParameter param) {
        Logger.d("BluetoothCommManager", "openDevice(identifier, param) begin!");
        return this.tryOpenDevice(identifiers, param.getBluetoothCommParam());
    }

    @Override
    public int openDevice(String identifiers, CommParameter param, CommunicationCallBack cb,
            CommunicationMode mode) {
        Logger.d("BluetoothCommManager", "openDevice(identifier,param, cb, mode) begin!");
        return this.openDevice2(identifiers, param.getBluetoothCommParam(), cb, mode);
    }

    @Override
    public void cancelDownload() {
        Logger.d("BluetoothCommManager", "downloadSuspend,set bDownloadSuspend = true");
        downloadCancelled = true;
    }

    @Override
    public void newDownload(String identifiers, DownloadCallback downloadCb) {
        Logger.d("BluetoothCommManager", "newDownload,set bDownloadClear = true");
        // clearBufferRequired is true only for the duration of downLoad and is cleared after it
        // returns. It is not cleared if downLoad throws.
        this.clearBufferRequired = true;
        downLoad(identifiers, downloadCb);
        this.clearBufferRequired = false;
    }

    @Override
    public int getCommunicationMode() {
        // Returns -1 until a mode has been assigned.
        Logger.d("BluetoothCommManager", "getCommunicationMode--" + "commMode=" + commMode);
        return commMode;
    }

    @Override
    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return DeviceCommunicationChannel.BLUETOOTH;
    }

	@Override
	public int openDevice(String identifier, CommunicationCallBack cb,
			CommunicationMode mode, int sendIntervalTime, int sendRetryCount) {
		return 0;
	}

    /**
     * This counts resends caused by wrong ACKs. It is cleared by a correct ACK and when its limit
     * is reached.
     */
    private int mSendCount = 0;

    /**
     * This starts outside the 16-bit frame range of 0 to 65535, so the first incoming data frame
     * can never match it and be dropped as a repeat.
     */
    private int lastRecvFrameNum = 75536;

    /**
     * This thread owns the protocol loop. Looper.loop does not return until the disconnect branch
     * quits this looper.
     */
    private class ControlThread extends Thread {
        @Override
        public void run() {
            // This must come before the Handler below, because the no-argument Handler constructor
            // binds to the calling thread's Looper and fails if there is none.
            Looper.prepare();

            // The field is static, so a single control handler is shared by all instances. Timers
            // and the frame reader reach the protocol through it.
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Logger.e("BluetoothCommManager", "CtrlThread handleMessage result:" + msg.arg1);
                    openLock.lock();
                    Logger.e("BluetoothCommManager", "CtrlThread  lock 1");
                    // arg1 0 carries a parsed frame in obj, and arg1 20 reports a lost link.
                    // Anything else is an error or timeout code and is handled in the last branch.
                    if (msg.arg1 == 0) {
                        CommData recvCommData = (CommData) msg.obj;
                        if (recvCommData == null) {
                            Logger.e("BluetoothCommManager", "recvCommData==null");
                        }
                        Logger.e("BluetoothCommManager", "Device state:" + getDeviceState());
                        // In this branch and the other two, each case must release openLock
                        // exactly once before it breaks, because the lock is taken unconditionally
                        // on entry. Callbacks are handed to fresh threads so a slow callback never
                        // blocks this looper.
                        switch (getDeviceState()) {
                            // In the cancel state any reply other than the cancel answer counts as
                            // a failure. cancelCount is also incremented by errors and timeouts in
                            // the error branch, and once it passes 2 the cancel is reported as
                            // failed.
                            case 5:
                                if (recvCommData.getFrameType() == 67) {
                                    Logger.e("BluetoothCommManager", "cancel success!");
                                    // The cancel is finished. The ACK timer is stopped before the
                                    // lock is released, so a late timeout cannot retry a cancel
                                    // that already succeeded.
                                    resetWaitState();
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--5");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-10);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(12, "Cancel success.");
                                                }
                                            };
                                        }.start();
                                    }
                                } else {
                                    Logger.e("BluetoothCommManager",
                                            "1--cancell failed!");
                                    Logger.e("BluetoothCommManager", "1--mCancelCount=" + cancelCount);
                                    // Each failed cancel reply moves the count toward the limit of
                                    // 2. While under the limit, the cancel is resent with a fresh
                                    // 1000 ms timer.
                                    cancelCount++;
                                    if (cancelCount > 2) {
                                        resetWaitState();
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        openLock.unlock();
                                        Logger.e("BluetoothCommManager", "1--Cancel repeat>2, return failed");
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--6");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-10);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onError(13, "Cancel failed.");
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {
                                        Logger.e("BluetoothCommManager", "1--repeat send Cancel ");
                                        // ackTimeout is set back to 1000 ms for every cancel and
                                        // shutdown resend, whatever value was in use before.
                                        ackTimeout = 1000;
                                        CommData cmdData = new CommData((byte) 67, null);
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(cmdData);
                                        openLock.unlock();
                                    }
                                }
                                break;

                            // Both an acknowledged and an abandoned shutdown open ackWaitCondition
                            // to release the waiter. A pending download is ended as an error on
                            // every frame received in this state, even when the shutdown is only
                            // being resent.
                            case 6:
                                if (recvCommData.getFrameType() == 83) {
                                    // 数据是shutdown ACK
                                    Logger.e("BluetoothCommManager", "shutdown success!");
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                } else {
                                    Logger.e("BluetoothCommManager", "shutdown failed!");
                                    ackRetryCount++;
                                    // ackRetryCount limits shutdown resends. Once it passes 2, the
                                    // shutdown is treated as finished without an answer.
                                    if (ackRetryCount > 2) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        openLock.unlock();
                                        ackWaitCondition.open();
                                    } else {
                                        ackTimeout = 1000;
                                        // 重发shutdown
                                        CommData cmdData = new CommData((byte) 83, null);
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(cmdData);
                                        openLock.unlock();

                                    }
                                }
                                if (downloading) {
                                    downloadState = DownloadState.DOWNLOAD_ERROR;
                                    downloadCondition.open();
                                    Logger.d("BluetoothCommManager", "mDownLoadCondition open--7");
                                }
                                break;

                            case 4:
                                if (recvCommData == null) {
                                    Logger.d("BluetoothCommManager", "recvCommData==null in ctrl thread");
                                }
                                if (recvCommData.getData() == null) {
                                    Logger.d("BluetoothCommManager",
                                            "recvCommData.getData()==null in ctrl thread");
                                }
                                Logger.d("BluetoothCommManager", "SUCCESS STATE_RECVING");
                                // This is updated for every frame received in state 4, including
                                // the frames dropped just below, so later ACK numbers follow the
                                // latest frame seen.
                                recvFrameNum = recvCommData.getFrameNumber();
                                Logger.d("BluetoothCommManager", "SUCCESS STATE_RECVING,FrameNum= "
                                        + recvFrameNum);
                                // Command, NAK and parameter frames are dropped while receiving.
                                // If lastStateIsConnected is set, the state falls back to
                                // STATE_CONNECTED2 instead of staying in receive.
                                if (recvCommData.getFrameType() == 65
                                        || recvCommData.getFrameType() == 78
                                        || recvCommData.getFrameType() == 80) {
                                    Logger.d("BluetoothCommManager", "COMMAND/NAK/PARAMATER ABANDON");
                                    if (lastStateIsConnected) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--1");
                                        lastStateIsConnected = false;
                                        setDeviceState(STATE_CONNECTED2);
                                    }
                                    // 直接返回继续接收
                                    openLock.unlock();
                                } else if (recvCommData.getFrameType() == 68) {
                                    if (lastStateIsConnected) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--2");
                                        lastStateIsConnected = false;
                                    }
                                    // 接到数据帧
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                        if (downloading) {
                                            downloadRcvData[i] = (Byte) recvCommData.getData().get(i);
                                        }
                                    }
                                    // 回复ACK
                                    CommData ackCommData = new CommData((byte) 65, null);
                                    // The ACK must carry the received frame number plus one, so
                                    // the builder's counter is borrowed and restored around the
                                    // send. If it stayed changed, the number of our next outgoing
                                    // data frame would shift. Example: frame 65535 is answered
                                    // with (short) 65536, which is 0.
                                    int temp = FrameBuilder.getFrameNumber();
                                    FrameBuilder.setFrameNumber((short) (recvFrameNum + 1));
                                    sendCommData(ackCommData);
                                    FrameBuilder.setFrameNumber((short) temp);
                                    // The ACK goes out before this check on purpose. A repeated
                                    // number means the peer missed our last ACK and resent, so the
                                    // frame is acknowledged again but not delivered twice.
                                    if (recvFrameNum == lastRecvFrameNum) {
                                        Logger.d("BluetoothCommManager",
                                                "received same fram,but we have received it last time,abandon it now");
                                        // 直接返回继续接收数据
                                        resetWaitState();

                                        openLock.unlock();

                                    } else {
                                        // The number is recorded before delivery, so a resend of
                                        // this frame that arrives later is recognised as a repeat.
                                        lastRecvFrameNum = recvFrameNum;
                                        // 正常接收
                                        resetWaitState();
                                        // 关闭计时器

                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }

                                        openLock.unlock();
                                        Logger.d("BluetoothCommManager", "downloadFlag=" + downloading
                                                + ",commMode=" + commMode);
                                        // downloadLength and downloadState are written before the
                                        // condition opens, so the waiter reads this frame's
                                        // result.
                                        if (downloading) {
                                            downloadLength = data.length;
                                            downloadState = DownloadState.DOWNLOAD_RECEIVE;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--3");
                                        } else if (commMode == 0) {
                                            Logger.d("BluetoothCommManager", "CtrlThead:commMode=MODE_MASTERSLAVE,isExchanging=" + exchangePending);
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onReceive(data);
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else if (commMode == 1) {
                                            Logger.d("BluetoothCommManager", "CtrlThead:commMode=MODE_DUPLEX");
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onReceive(data);
                                                    }
                                                };
                                            }.start();
                                        }
                                    }
                                } else if (recvCommData.getFrameType() == 77) {
                                    if (lastStateIsConnected) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--3");
                                        lastStateIsConnected = false;
                                    }
                                    // 消息帧
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                    }
                                    // A message frame during a download ends the download with
                                    // error -9 and stops both timers.
                                    if (downloading) {
                                        // 停止所有计时器
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        resetWaitState();
                                        openLock.unlock();
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--333");
                                        new Thread() {
                                            public void run() {
                                                if (downloadCallback != null) {
                                                    downloadCallback.onDownloadError(-9);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        openLock.unlock();
                                        if (commMode == 0) {
                                            if (exchangePending == true) {
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onProgress(data);
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else if (commMode == 1) {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onProgress(data);
                                                    }
                                                };
                                            }.start();
                                        }
                                    }
                                } else {
                                    // 非预计的命令
                                    if (lastStateIsConnected) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--4");
                                        lastStateIsConnected = false;
                                    }
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    resetWaitState();
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--4");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-9);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(11,
                                                            "Recving StateExchage state error,prompt send command again.");
                                                }
                                            };
                                        }.start();
                                    }
                                }
                                break;

                            case 3:
                                // In duplex mode the peer may send data while we wait for our ACK.
                                // Such a frame is acknowledged, checked for repeats and delivered
                                // here, then the case breaks early so the ACK handling below never
                                // sees it and the device stays in state 3.
                                if (commMode == 1 && recvCommData.getFrameType() == 68) {
                                    Logger.d("BluetoothCommManager", "in state_sending--MODE_DUPLEX--receive data");
                                    recvFrameNum = recvCommData.getFrameNumber();
                                    Logger.d("BluetoothCommManager", "recvData framNum=" + recvFrameNum);
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                    }
                                    // 回复ACK
                                    CommData ackCommData = new CommData((byte) 65, null);
                                    int temp = FrameBuilder.getFrameNumber();
                                    FrameBuilder.setFrameNumber((short) (recvFrameNum + 1));
                                    sendCommData(ackCommData);
                                    FrameBuilder.setFrameNumber((short) temp);
                                    if (recvFrameNum == lastRecvFrameNum) {
                                        Logger.d("BluetoothCommManager",
                                                "in state_sending--MODE_DUPLEX-received same fram,but we have received it last time,abandon it now");
                                    } else {
                                        lastRecvFrameNum = recvFrameNum;
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onReceive(data);
                                                }
                                            };
                                        }.start();
                                    }
                                    openLock.unlock();
                                    break;
                                }
                                if (recvCommData.getFrameType() == 65) {
                                    // This code keeps FrameBuilder's counter 8 past the number of
                                    // the last data frame sent. Every resend below rewinds it by
                                    // 8, sends commData, and then puts the counter back so the
                                    // next new frame keeps its number.
                                    Logger.d("BluetoothCommManager", "received ACK:" + "FrameNum="
                                            + recvCommData.getFrameNumber() + ",last send data framNUM="
                                            + (FrameBuilder.getFrameNumber() - 8));
                                    // 对方接收成功，判断ACK的数字是不是对应所发送数据包的数字,若正确，表明这一个数据包已经发送完

                                    // wrongAck=false表示ack错误
                                    boolean wrongAck = false;

                                    // The builder's counter wraps as a 16-bit number, so when it
                                    // is 0 to 7 the last data frame went out just before the wrap
                                    // and its number is 65536 + counter - 8. Example: a counter of
                                    // 3 means frame 65531 was last sent, so only an ACK numbered
                                    // 65532 is accepted.
                                    if (0 <= FrameBuilder.getFrameNumber() && FrameBuilder.getFrameNumber() <= 7) {
                                        int mFrameSum = 65536;
                                        int temp = mFrameSum + FrameBuilder.getFrameNumber() - 8;
                                        // An ACK numbered 0 is accepted only when the last frame
                                        // was 65535, that is when the counter is 7. For any other
                                        // counter in this range temp + 1 is at least 65529, so the
                                        // second test cannot match and the ACK is treated as
                                        // wrong.
                                        if (recvCommData.getFrameNumber() == 0) {
                                            if (temp == (mFrameSum - 1)) {
                                                wrongAck = true;
                                            } else if (recvCommData.getFrameNumber() == temp + 1) {
                                                wrongAck = true;
                                            } else {
                                                wrongAck = false;
                                            }

                                        } else {
                                            if (recvCommData.getFrameNumber() == temp + 1) {
                                                wrongAck = true;
                                            } else {
                                                wrongAck = false;
                                            }
                                        }
                                    } else {

                                        // Outside the wrap window the peer must answer with the
                                        // last sent number plus one. Example: a counter of 20
                                        // means frame 12 was sent, so only ACK 13 passes.
                                        if (recvCommData.getFrameNumber() == (FrameBuilder.getFrameNumber() - 8 + 1)) {
                                            wrongAck = true;
                                        } else {
                                            wrongAck = false;
                                        }

                                    }

                                    // A matching ACK clears the retry counters for wrong ACKs,
                                    // NAKs, timeouts and reconnects. It then moves to state 4 to
                                    // wait for the peer's reply and opens closeCondition for the
                                    // waiting sender.
                                    if (wrongAck == true) {// check ack√

                                        retryCount = 0;
                                        mSendCount = 0;
                                        disconnecting = false;
                                        setDeviceState(4);
                                        Logger.d("BluetoothCommManager", "time of from send to received ack ="
                                                + (System.currentTimeMillis() - sendStartTime));
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        Logger.d("BluetoothCommManager", "send open 2");
                                        closeCondition.open();

                                        reconnected = false;
                                        retryCount = 0;
                                        reconnectResendCount = 0;
                                        // While downloading, the SEND_OK result is signalled only
                                        // when awaitingReply is set. Otherwise downloadState
                                        // changes silently and the waiter keeps waiting.
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_SEND_OK;
                                            if (awaitingReply) {
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--0");
                                            }
                                        } else {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onSendOK();
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {

                                        // mSendCount counts resends caused by wrong ACKs. Starting
                                        // from 0, three resends are made and the fourth wrong ACK
                                        // gives up with download error -8 or ERROR_UNKNOWN_STATE.
                                        if (mSendCount >= 3) {

                                            mSendCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND - Recv wrong ACK SendData Times too many!- stopResolve");
                                            Logger.d("BluetoothCommManager", "send open 9");
                                            closeCondition.open();
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--1");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-8);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(ERROR_UNKNOWN_STATE,
                                                                    "Sending StateUnknown Error, call closeResource and open device again.");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else {
                                            // 重发数据，帧号回退到上次发送的数据帧
                                            Logger.e("BluetoothCommManager", "received wrong ACK, resend data");
                                            // The counter must be restored after the resend. Left
                                            // rewound, the next new data frame would reuse the
                                            // number of the one being retried, and the peer's
                                            // duplicate check would drop it.
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager", "resend data framNumber="
                                                    + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            mSendCount++;
                                        }

                                    }
                                } else if (recvCommData.getFrameType() == 78) {
                                    // retryCount is shared with the timeout path in the error
                                    // branch, so NAKs and ACK timeouts count toward the same limit
                                    // of 3 resends.
                                    if (retryCount >= 3) {
                                        // 重发3次后还是NAK
                                        retryCount = 0;
                                        resetWaitState();
                                        Logger.d("BluetoothCommManager",
                                                "STATE_SEND - Recv NAK SendData Times too many!- stopResolve");
                                        Logger.d("BluetoothCommManager", "send open 3");
                                        closeCondition.open();
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--2");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-8);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                            }
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onError(ERROR_UNKNOWN_STATE,
                                                                "Sending StateUnknown Error, call closeResource and open device again.");
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {
                                        // 重发数据
                                        Logger.e("BluetoothCommManager", "received NAK, resend data");
                                        int temp = FrameBuilder.getFrameNumber();
                                        FrameBuilder.setFrameNumber((short) (temp - 8));
                                        Logger.e("BluetoothCommManager", "resend data framNumber="
                                                + FrameBuilder.getFrameNumber());
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);// 发送数据包，开始计时
                                        sendCommData(commData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        retryCount++;
                                    }

                                } else if (recvCommData.getFrameType() == 68
                                        || recvCommData.getFrameType() == 77) {
                                    Logger.d("BluetoothCommManager", "received data or message in sending state");
                                    // A data frame that repeats the last received number means the
                                    // peer missed our ACK. It is acknowledged again but not
                                    // delivered. New data or message frames are ignored while
                                    // sending in master/slave mode.
                                    if (recvCommData.getFrameType() == 68
                                            && lastRecvFrameNum == recvCommData.getFrameNumber()) {
                                        // 等待ACK时收到的重发数据帧

                                        // 发送应答ACK
                                        CommData ackCommData = new CommData((byte) 65, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        // The ACK is numbered from recvFrameNum, the number
                                        // recorded in the receive paths, not from this frame.
                                        FrameBuilder.setFrameNumber((short) (recvFrameNum + 1));
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);

                                    }
                                } else if (recvCommData.getFrameType() == 80) {
                                    Logger.d("BluetoothCommManager", "receive paramater fram in sending state,abandon");
                                } else {
                                    Logger.d("BluetoothCommManager", "unknoe commond,abandon...");
                                }

                                openLock.unlock();
                                break;

                            // In states 2, 1 and 0 a received frame is ignored and only the lock
                            // is released.
                            case STATE_CONNECTED2:
                                openLock.unlock();
                                break;

                            case 1:
                                openLock.unlock();
                                break;

                            case STATE_IDLE:
                                openLock.unlock();
                                break;

                        }
                    } else if (msg.arg1 == 20) {
                        // mSendLock is held through teardown and any reconnect below. The timeout
                        // reconnect in the error branch takes the same lock. openLock is let go
                        // and taken again inside it, the order the data-wait timer uses.
                        Logger.e("BluetoothCommManager", "ctrl thread--disconnect,deviceState=" + getDeviceState());
                        openLock.unlock();
                        synchronized (mSendLock) {
                            openLock.lock();
                            // The case stores the state the link dropped in as droppedDeviceState,
                            // and the reconnect decision after the switch reads it.
                            switch (getDeviceState()) {
                                case 3:
                                    // When connected is false nothing is torn down and
                                    // droppedDeviceState keeps its previous value, but the
                                    // reconnect logic after the switch still runs on that value.
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }

                                    if (null != connectThread) {
                                        connectThread.cancel();
                                        connectThread = null;
                                    }

                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel();
                                        frameReaderThread = null;
                                    }

                                    // Clearing messageHandler makes ACK timers that fire later
                                    // post nothing. Quitting the dispatch looper stops the unpack
                                    // side before this thread's own looper is quit.
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    Logger.d("BluetoothCommManager", "send open 7");
                                    // Only a drop in state 3 opens closeCondition, which releases
                                    // a sender blocked waiting for its ACK.
                                    closeCondition.open();
                                    // getLooper() is this handler's looper, which belongs to the
                                    // control thread. After quit, Looper.loop returns once this
                                    // message is done and the thread ends.
                                    getLooper().quit();
                                    openLock.unlock();
                                    droppedDeviceState = 3;
                                    break;
                                case 4:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }

                                    if (null != connectThread) {
                                        connectThread.cancel();
                                        connectThread = null;
                                    }

                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    openLock.unlock();
                                    droppedDeviceState = 4;
                                    break;
                                case 5:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }
                                    if (null != connectThread) {
                                        connectThread.cancel();
                                        connectThread = null;
                                    }
                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    openLock.unlock();
                                    droppedDeviceState = 5;
                                    break;
                                // A lost link during shutdown counts as a finished shutdown. The
                                // waiter is released and no teardown is done here.
                                case 6:
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                    droppedDeviceState = 6;
                                    break;
                                case STATE_CONNECTED2:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }
                                    if (null != connectThread) {
                                        connectThread.cancel();
                                        connectThread = null;
                                    }
                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {

                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    droppedDeviceState = STATE_CONNECTED2;
                                    openLock.unlock();
                                    break;

                                // A drop while connecting marks setup as failed and wakes the
                                // opener through connectCondition.
                                case 1:
                                    setupSuccess = false;
                                    openLock.unlock();
                                    // 告知open更新连接状态
                                    connectCondition.open();
                                    droppedDeviceState = 1;
                                    break;
                                case STATE_IDLE:
                                    droppedDeviceState = STATE_IDLE;
                                    openLock.unlock();
                                    break;
                            }

                            // Master/slave mode reconnects when the link dropped while sending or
                            // receiving; duplex mode reconnects only while sending. Any other
                            // state reports error 20 and closes everything. With commMode -1
                            // neither happens.
                            if (commMode == 0) {
                                Logger.d("BluetoothCommManager",
                                        "MODE_MASTERSLAVE--mDeviceState_temp =" + droppedDeviceState);
                                if (droppedDeviceState == 3
                                        || droppedDeviceState == 4) {
                                    int mDeciveStateTemp = droppedDeviceState;
                                    // A negative result from openDevice3 means the reconnect
                                    // failed. The timers are then stopped and the failure is
                                    // reported as download error -11 or error 20.
                                    closeResourceForReconnect();
                                    int reConnectionResult = openDevice3(deviceAddress);

                                    // 无法重连
                                    if (reConnectionResult < 0) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager",
                                                    "MODE_MASTERSLAVE--mDownLoadCondition open--8");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-11);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_MASTERSLAVE--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            } else if (commMode == 1) {
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_DUPLEX--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }

                                    } else {
                                        Logger.d("BluetoothCommManager",
                                                "MODE_MASTERSLAVE--reconnect successful--not send data again--");
                                        Logger.d("BluetoothCommManager",
                                                "MODE_MASTERSLAVE--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                                        + mDeciveStateTemp);
                                        // After a successful reconnect the saved state is
                                        // restored. Only a drop while sending resends the last
                                        // data frame with the usual 8-step rewind. A drop while
                                        // receiving just resumes waiting.
                                        setDeviceState(mDeciveStateTemp);
                                        // 重发数据
                                        if (mDeciveStateTemp == 3) {
                                            if (commData == null) {
                                                Logger.e("BluetoothCommManager",
                                                        "MODE_MASTERSLAVE--reconnect successful--commdata==null--1");
                                            } else {
                                                try {
                                                    commData.getFrameNumber();

                                                    setDeviceState(3);
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--timeout, resend data");
                                                    int temp = FrameBuilder.getFrameNumber();
                                                    FrameBuilder.setFrameNumber((short) (temp - 8));
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--resend data framNumber="
                                                                    + FrameBuilder.getFrameNumber());
                                                    if (ackTimer != null) {
                                                        ackTimer.cancel();
                                                        ackTimer = null;
                                                    }
                                                    ackTimer = new Timer();
                                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                    sendCommData(commData);
                                                    FrameBuilder.setFrameNumber((short) temp);
                                                    // After this reconnect, timeouts in state 3 use
                                                    // the reconnectResendCount limit, giving one
                                                    // more resend before the link is abandoned.
                                                    reconnected = true;
                                                } catch (NullPointerException e) {
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--commdata==null--2");
                                                }

                                            }
                                        }
                                    }
                                }
                                // 若是其他状态下，连接丢失的时候，直接执行closeResource
                                else {
                                    if (commMode == 0) {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_MASTERSLAVE--disconnect--");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    } else if (commMode == 1) {
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--disconnect--MODE_DUPLEX--commMode=MODE_DUPLEX");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    }
                                    closeResource();
                                }
                            } else if (commMode == 1) {
                                Logger.d("BluetoothCommManager", "MODE_DUPLEX--mDeviceState_temp=" + droppedDeviceState);
                                if (droppedDeviceState == 3) {
                                    int mDeciveStateTemp = droppedDeviceState;
                                    closeResourceForReconnect();
                                    int reConnectionResult = openDevice3(deviceAddress);
                                    // 无法重连
                                    if (reConnectionResult < 0) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "MODE_DUPLEX--mDownLoadCondition open--8");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-11);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_MASTERSLAVE--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            } else if (commMode == 1) {
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_DUPLEX--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }
                                    } else {
                                        Logger.d("BluetoothCommManager",
                                                "MODE_DUPLEX--reconnect successful--not send data again--");
                                        Logger.d("BluetoothCommManager",
                                                "MODE_DUPLEX--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                                        + mDeciveStateTemp);
                                        setDeviceState(mDeciveStateTemp);
                                        // 重发数据
                                        if (mDeciveStateTemp == 3) {
                                            if (commData == null) {
                                                Logger.e("BluetoothCommManager",
                                                        "MODE_DUPLEX--reconnect successful--commdata==null--1");
                                            } else {
                                                try {
                                                    commData.getFrameNumber();

                                                    setDeviceState(3);
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--timeout, resend data");
                                                    int temp = FrameBuilder.getFrameNumber();
                                                    FrameBuilder.setFrameNumber((short) (temp - 8));
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--resend data framNumber="
                                                                    + FrameBuilder.getFrameNumber());
                                                    if (ackTimer != null) {
                                                        ackTimer.cancel();
                                                        ackTimer = null;
                                                    }
                                                    ackTimer = new Timer();
                                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                    sendCommData(commData);
                                                    FrameBuilder.setFrameNumber((short) temp);
                                                    reconnected = true;
                                                } catch (NullPointerException e) {
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--commdata==null--2");
                                                }
                                            }
                                        }
                                    }
                                }
                                // 若是其他状态下，连接丢失的时候，直接执行closeResource
                                else {
                                    if (commMode == 0) {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_MASTERSLAVE--disconnect--");
                                                if (callback != null) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    } else if (commMode == 1) {
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_DUPLEX--disconnect--");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    }
                                    closeResource();
                                }
                            }
                        }
                    } else {
                        // Here arg1 is an error code rather than a frame. The codes handled below
                        // are 5 from the ACK timer, 7 for a frame format error and 14 for a data
                        // wait timeout. The detector starts from ERROR_UNKNOWN_STATE and is then
                        // given arg1.
                        final PatternDetector pattern = new PatternDetector(ERROR_UNKNOWN_STATE,
                                "Unknown Error, call closeResource and open device again.");
                        pattern.setErrorCode(msg.arg1);
                        pattern.setErrorMessage(msg.arg1);
                        int tempFrameNum = 0;
                        // openLock is dropped while bufferLock is held, so this thread never holds
                        // both locks at once. It is retaken afterwards because every case of the
                        // switch below expects to release it.
                        if (msg.arg1 == 7) {
                            Logger.e("BluetoothCommManager",
                                    "ctrlThead--FRAMEFORMAT ERROR,code=" + msg.arg1);
                            openLock.unlock();
                            synchronized (bufferLock) {
                                // After a format error, the parser state, both byte buffers, the
                                // parser and the running checksum are all reset together. This
                                // makes the next byte start a fresh frame at STX rather than
                                // continue the broken one.
                                frameState = FrameState.STX;
                                receiveBuffer.clear();
                                frameBuffer.clear();
                                // The frame number is read from the old parser before it is
                                // replaced. A NAK sent below is numbered one past it, the same way
                                // ACKs are numbered. For any other error code tempFrameNum stays 0
                                // and is never used.
                                tempFrameNum = frameParser.getFrameNumber();
                                Logger.e("BluetoothCommManager",
                                        "ctrlThead--FRAMEFORMAT ERROR,frameNum =" + tempFrameNum);
                                frameParser = new FrameParser();
                                frameChecksum = 0x00;
                            }
                            openLock.lock();
                        }

                        Logger.d("BluetoothCommManager", "DeviceState=" + getDeviceState());
                        switch (getDeviceState()) {

                            // Errors and timeouts during a cancel count as failed cancel attempts.
                            // They share cancelCount with non-cancel replies.
                            case 5:

                                Logger.e("BluetoothCommManager", "2--cancel failed!");
                                Logger.e("BluetoothCommManager", "2--mCancelCount=" + cancelCount);
                                cancelCount++;
                                if (cancelCount > 2) {// 所有命令和ack失败全部视为cancel失败
                                    resetWaitState();
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    Logger.e("BluetoothCommManager", "2--Cancel repeat>2, return failed");
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--14");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-10);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(13, "Cancel failed.");
                                                }
                                            };
                                        }.start();
                                    }
                                } else {
                                    Logger.e("BluetoothCommManager", "2--repeat send Cancel ");
                                    ackTimeout = 1000;
                                    CommData cmdData = new CommData((byte) 67, null);
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    ackTimer = new Timer();
                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                    sendCommData(cmdData);
                                    openLock.unlock();
                                }
                                break;
                            case 6:
                                Logger.e("BluetoothCommManager", "shutdown failed!");
                                ackRetryCount++;
                                if (ackRetryCount > 2) {
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--15");
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                    }
                                } else {
                                    ackTimeout = 1000;
                                    // 重发shutdown
                                    CommData cmdData = new CommData((byte) 83, null);
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    ackTimer = new Timer();
                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                    sendCommData(cmdData);
                                    openLock.unlock();
                                }
                                break;
                            case 4:
                                // A bad frame while receiving is answered with one NAK, and only
                                // if lrcError is set. The flag is cleared afterwards. Otherwise the
                                // frame is dropped and receiving continues without stopping the
                                // timers.
                                if (msg.arg1 == 7) {
                                    Logger.d("BluetoothCommManager",
                                            "STATE_RECVING--lrcError=" + lrcError);
                                    if (lrcError) {
                                        Logger.d("BluetoothCommManager", "STATE_RECVING--LRC ERROR,send NAK");
                                        CommData ackCommData = new CommData((byte) 78, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        tempFrameNum++;
                                        FrameBuilder.setFrameNumber((short) tempFrameNum);
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        lrcError = false;
                                    }
                                    openLock.unlock();
                                } else {
                                    // Any other error ends the receive wait and stops both timers.
                                    // A data timeout is reported through onTimeout, or marks the
                                    // download as timed out.
                                    resetWaitState();
                                    // 关闭计时器
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    if (msg.arg1 == 14) {
                                        Logger.d("BluetoothCommManager", "wait data timeout--state=STATE_RECVING");
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_TIMEOUT;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--12");
                                        } else {
                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThead:timeout,commMode=" + commMode + ",isExchanging="
                                                            + exchangePending);
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                    new Thread() {
                                                        public void run() {
                                                            if (null != callback) {
                                                                callback.onTimeout();
                                                            }
                                                        };
                                                    }.start();

                                                }
                                            }
                                        }
                                    } else {
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--13");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-100);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                            }
                                            // A detector code of 5 produces no error callback
                                            // here. The pending exchange is still cleared.
                                            if (pattern.getErrorCode() != 5) {
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(pattern.getErrorCode(), pattern.getErrorMessage());
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                // A data wait timeout is reported to the caller here in
                                // master/slave mode, but control still continues into the resend
                                // and reconnect logic below.
                                if (msg.arg1 == 14)
                                {
                                    Logger.d("BluetoothCommManager", "wait data timeout--state=STATE_SENDING");
                                    if (!downloading) {
                                        if (commMode == 0) {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                                // 这里收到timeout之后，就会返回给用户
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onTimeout();
                                                        }
                                                    };
                                                }.start();

                                            }
                                        }
                                    }
                                }
                                // Timeout ladder for a send. While retryCount is below 3 and no
                                // reconnect has happened, the frame is resent. Once retryCount
                                // reaches 3, the link is closed and reopened once and the frame is
                                // resent with reconnected set. After that, one more timeout
                                // gives one more resend (reconnectResendCount 0 to 1), and the
                                // next abandons the link.
                                if (retryCount < 3) {
                                    if (reconnected == false) {
                                        // 重发数据
                                        Logger.e("BluetoothCommManager", "timeout, resend data");
                                        int temp = FrameBuilder.getFrameNumber();
                                        FrameBuilder.setFrameNumber((short) (temp - 8));
                                        Logger.e("BluetoothCommManager", "resend data framNumber="
                                                + FrameBuilder.getFrameNumber());
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(commData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        retryCount++;

                                    } else {
                                        // reconnectResendCount allows one resend after a reconnect.
                                        // On the next timeout the link is given up, the state goes
                                        // to STATE_IDLE, the ACL receiver is unregistered, and
                                        // error 20 or download error -11 is reported.
                                        if (reconnectResendCount >= 1) {
                                            reconnectResendCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND-reconnect--send reach max 2");

                                            closeCondition.open();
                                            setDeviceState(STATE_IDLE);
                                            reconnected = false;

                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }
                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;
                                            } else {
                                                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                            }

                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThread()--ConnectStateReceiverRegistered="
                                                            + connectReceiverRegistered);
                                            // The static flag keeps the receiver from being
                                            // unregistered twice. Context.unregisterReceiver
                                            // throws IllegalArgumentException for a receiver that
                                            // is not registered, which is caught and only logged.
                                            if (connectReceiverRegistered == true) {
                                                try {
                                                    appContext.unregisterReceiver(aclReceiver);
                                                    connectReceiverRegistered = false;
                                                } catch (IllegalArgumentException e) {
                                                    Logger.d("BluetoothCommManager", "Receiver not registered--14--");
                                                } catch (Exception e) {
                                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--60--");
                                                }
                                            }
                                            Logger.e("BluetoothCommManager", "reconnect--send reach max 2, set STATE_DISCONNECT");
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--11");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                            // closeResource is called without openLock held. The
                                            // lock is taken again only so the unlock at the end of
                                            // this case stays balanced.
                                            openLock.unlock();
                                            closeResource();
                                            openLock.lock();
                                        } else {
                                            Logger.e("BluetoothCommManager", "reconnect successful--timeout, resend data");
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager", "reconnect successful--resend data framNumber="
                                                    + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            reconnectResendCount++;
                                        }

                                    }
                                } else {
                                    if (reconnected == false) {
                                        retryCount = 0;
                                        resetWaitState();
                                        Logger.d("BluetoothCommManager",
                                                "STATE_SEND - Recv timeout SendData Times too many!- stopResolve");
                                        Logger.d("BluetoothCommManager", "send open 7");
                                        closeCondition.open();
                                        // openLock is not held across the close and reopen.
                                        // mSendLock is held instead, as in the disconnect branch.
                                        // The lock is taken again on both outcomes because this
                                        // case ends with a single unlock.
                                        openLock.unlock();
                                        int reConnectionResult;
                                        synchronized (mSendLock) {
                                            closeResourceForReconnect();
                                            reConnectionResult = openDevice3(deviceAddress);
                                        }

                                        // 无法重连
                                        if (reConnectionResult < 0) {
                                            openLock.lock();
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager",
                                                        "mDownLoadCondition open--10");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else {
                                            // The resend happens only if the reopened link reports
                                            // connected. Otherwise the case simply ends, and the
                                            // frame is left unsent with reconnected still
                                            // false.
                                            openLock.lock();
                                            if (connected == true) {
                                                setDeviceState(3);
                                                Logger.e("BluetoothCommManager",
                                                        "reconnect successful--timeout, resend data");
                                                int temp = FrameBuilder.getFrameNumber();
                                                FrameBuilder.setFrameNumber((short) (temp - 8));
                                                Logger.e("BluetoothCommManager",
                                                        "reconnect successful--resend data framNumber="
                                                                + FrameBuilder.getFrameNumber());
                                                if (ackTimer != null) {
                                                    ackTimer.cancel();
                                                    ackTimer = null;
                                                }
                                                ackTimer = new Timer();
                                                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                sendCommData(commData);
                                                FrameBuilder.setFrameNumber((short) temp);
                                                Logger.d("BluetoothCommManager", "set reconnected=true--1");
                                                // From here on, timeouts for this frame go through
                                                // the reconnectResendCount limit instead of another
                                                // reconnect.
                                                // A correct ACK clears the flag again.
                                                reconnected = true;
                                            }
                                        }
                                    } else {
                                        if (reconnectResendCount >= 1) {
                                            reconnectResendCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND-reconnect--send reach max 2");

                                            closeCondition.open();
                                            setDeviceState(STATE_IDLE);
                                            reconnected = false;

                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }

                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;
                                            } else {
                                                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                            }

                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThread()--ConnectStateReceiverRegistered="
                                                            + connectReceiverRegistered);
                                            if (connectReceiverRegistered) {
                                                try {
                                                    appContext.unregisterReceiver(aclReceiver);
                                                    connectReceiverRegistered = false;
                                                } catch (IllegalArgumentException e) {
                                                    Logger.d("BluetoothCommManager", "Receiver not registered--14--");
                                                } catch (Exception e) {
                                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--60--");
                                                }
                                            }

                                            Logger.e("BluetoothCommManager", "reconnect--send reach max 2, set STATE_DISCONNECT");
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager",
                                                        "mDownLoadCondition open--11");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                            openLock.unlock();
                                            closeResource();
                                            openLock.lock();
                                        } else {
                                            Logger.e("BluetoothCommManager",
                                                    "reconnect successful--timeout, resend data");
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager",
                                                    "reconnect successful--resend data framNumber="
                                                            + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            reconnectResendCount++;
                                        }

                                    }
                                }
                                // Every path through this case arrives here still holding
                                // openLock, including the reconnect paths that dropped it and took
                                // it back.
                                openLock.unlock();
                            }
                                break;
                            case STATE_CONNECTED2:
                                // The same single-NAK rule as in state 4 applies to a bad frame
                                // that arrives while merely connected.
                                if (msg.arg1 == 7) {
                                    Logger.d("BluetoothCommManager",
                                            "STATE_CONNECTED--lrcError=" + lrcError);
                                    if (lrcError) {
                                        Logger.d("BluetoothCommManager", "STATE_CONNECTED--LRC ERROR,send NAK");
                                        CommData ackCommData = new CommData((byte) 78, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        tempFrameNum++;
                                        FrameBuilder.setFrameNumber((short) tempFrameNum);
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        lrcError = false;
                                    }
                                    openLock.unlock();
                                } else {
                                    // Other errors while connected stop the ACK timer and end any
                                    // download as an error, with no download callback.
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--9");
                                    }
                                }
                                break;
                            case 1:
                                openLock.unlock();
                                break;
                            case STATE_IDLE:
                                openLock.unlock();
                                break;
                        }
                    }

                }

            };
            Looper.loop();
        }
    }

	public static final int ERROR_SUCCESS = 0;

	public static final int MSG_UNPACK_DATA = 2;

	private class ConnectThread extends Thread {
		private BluetoothSocket socket;
		private final BluetoothDevice device;
		private int retryCount = 0;
		private int rfCommMethod2Used=0;
		private int rfCommMethod3Used=0;

		@SuppressLint("NewApi")
		public ConnectThread(BluetoothDevice device) {
			this.device = device;
			this.mmDevice = device;
			this.retryCount = 0;
			this.rfCommMethod2Used=0;
			this.rfCommMethod3Used=0;
			BluetoothSocket tmp = null;

			// Parameters loaded from the file system take precedence. When the load returns null,
			// commParam is used instead. Either way the outer fields are overwritten.
			BluetoothCommParam commParamCC = loadCommParam(appContext);

			if(commParamCC == null)
			{
				Logger.d("BluetoothCommManager", "load par from FileSystem failed, load it from base table");
				rfCommMethod = commParam.XCP_getRfCommMethod();
				sleepTime = commParam.XCP_getSleepTime();
				pairMode = commParam.XCP_getNeedPair();
				Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL + ",RfCommMethod=" + rfCommMethod + ",sleepTime=" + sleepTime + ",needPair=" + pairMode);
			}
			else
			{
				Logger.d("BluetoothCommManager", "load par from FileSystem successful");
				rfCommMethod = commParamCC.XCP_getRfCommMethod();
				sleepTime = commParamCC.XCP_getSleepTime();
				pairMode = commParamCC.XCP_getNeedPair();
				Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL + ",RfCommMethod=" + rfCommMethod + ",sleepTime=" + sleepTime + ",needPair=" + pairMode);
			}
			if(testMode)
			{
				Logger.d("BluetoothCommManager", "isTestMode-user parameter:needPair=" + testNeedPair + ",rfCommMethod=" + testRfCommMethod + ",sleepTime=" + testSleepTime);
				pairMode = testNeedPair;
				rfCommMethod = testRfCommMethod;
				sleepTime = testSleepTime;
			}
			else
			{
				Logger.d("BluetoothCommManager", "is not in TestMode");
			}
			// Test overrides apply to one ConnectThread only. The test fields are then overwritten
			// with the values actually used.
			testMode= false;
			testNeedPair = pairMode;
			testSleepTime = sleepTime;
			testRfCommMethod = rfCommMethod;

			Logger.d("BluetoothCommManager", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

			// Below API 10 only the standard RFCOMM socket (method 3) is used
			if(Build.VERSION.SDK_INT <10)
			{
				Logger.d("BluetoothCommManager", "Build.VERSION.SDK_INT<10,use RfCommMethod 3");
				// This runs after the test overrides, so on these versions method 3 is used even
				// in test mode.
				rfCommMethod = 3;
			}

			try {
				if (rfCommMethod == 1) {
					Logger.d("BluetoothCommManager", "RfCommMethod=1,phone model=" + Build.MODEL);
					// retryCount is set to 1 only for method 1. The two Used flags record which
					// method created the socket.
					this.retryCount = 1;
					tmp = BondUtils.createRfcommSocketByUuid(device.getClass(), device, SPP_UUID);
				}
				else if (rfCommMethod == 2) {
					Logger.d("BluetoothCommManager", "RfCommMethod=2,phone model=" + Build.MODEL);
					this.rfCommMethod2Used = 1;
					tmp = BondUtils.createRfcommSocketByChannel(device.getClass(), device, 6);
				}
				else if (rfCommMethod == 3) {
					Logger.d("BluetoothCommManager", "RfCommMethod=3,phone model=" + Build.MODEL);
					this.rfCommMethod3Used = 1;
					tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);

				}
				else {
					Logger.d("BluetoothCommManager", "RfCommMethod is default,phone model=" + Build.MODEL);
					this.rfCommMethod3Used = 1;
					rfCommMethod = 3;
					tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
				}

			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "create() failed", e);
				if (!breakRequested) {
					//don't do anything here
				}
			} catch (IllegalArgumentException e) {
				Logger.error("BluetoothCommManager", "IllegalArgumentException-", e);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				Logger.error("BluetoothCommManager", "NoSuchMethodException-", e);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.error("BluetoothCommManager", "IllegalAccessException-", e);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				Logger.error("BluetoothCommManager", "InvocationTargetException-", e);
				e.printStackTrace();
			}
			// If socket creation threw, socket stays null. SendThread then gets null streams and
			// its loop returns on the first pass.
			socket = mmSocket = tmp;
		}

        private final BluetoothDevice mmDevice;

        /**
         * 0 until socket method 1 has been tried in this run; 1 afterwards.
         */
        private int retryTimes = 0;

        /**
         * Marks if using rfcomm method two for the next connection
         */
        private int isrfCommMethod2 = 0;

        /**
         * Marks if using rfcomm method three for the next connection
         */
        private int isrfCommMethod3 = 0;

        /**
         * If this is still null when run starts, the first stage is skipped and only the fallback
         * chain can connect.
         */
        private BluetoothSocket mmSocket = null;

        @Override
        @SuppressLint("NewApi")
        public void run() {
            boolean connectSuccess = false;
            Logger.d("BluetoothCommManager", "BEGIN ConnectThread ");
            // A break requested before the thread starts ends the run as a failure before any
            // socket is touched.
            if (userBreak) {
                Logger.e("BluetoothCommManager", "user BreakOpenProcess--1");
                if (null != connectThread) {
                    connectThread = null;
                }
                setupSuccess = false;
                connectCondition.open();
                return;
            }
            if (null != mmSocket) {
                if (sleepTime == 1000) {
                try {
                    Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 1s--par file indicate sleep 1s");
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no delay--1");
                    }else {
                            // Wait before the first connect: pairMode 1 without a bond last time
                            // waits 3 s. Every other case waits 1 s.
                            if (pairMode == 1) {
                                if (bondedLastTime) {
                                    Logger.d("BluetoothCommManager","par file indicate need pair,bonded Last Time,so sleep 1s");
                                    Thread.sleep(1000);
                                }else {
                                    Logger.d("BluetoothCommManager","par file indicate need pair,not bonded Last Time,so sleep 3s");
                                    Thread.sleep(3000);
                                }
                            }else {
                                Logger.d("BluetoothCommManager","par file indicate need not pair,so sleep 1s");
                                Thread.sleep(1000);
                            }
                    }
                   
                    Logger.d("BluetoothCommManager", "BEGIN mmSocket.connect()");
                    mmSocket.connect();
                    // The flags are checked in the order retryTimes, method 2, method 3. If no
                    // retry has run, none is set and lastRfCommMethod keeps its earlier value.
                    if (retryTimes == 1) {
                        lastRfCommMethod = 1;
                    } else if (isrfCommMethod2 == 1) {
                        lastRfCommMethod = 2;
                    } else if (isrfCommMethod3 == 1) {
                        lastRfCommMethod = 3;
                    }
                    sleepTime = 1000;
                    // pairMode only ever takes pairResult when that result is 0; any other pairing
                    // result leaves the configured pairMode in place.
                    if (pairResult == 0) {
                        pairMode = pairResult;
                    }
                    BluetoothCommParam commPara = new BluetoothCommParam(
                            rfCommMethod, sleepTime, pairMode);
                    boolean isSaveOK = saveCommParam(appContext, commPara);
                    if (!isSaveOK) {
                        Logger.e("BluetoothCommManager",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectSuccess = true;
                } catch (IOException connectException) {
                    // On every connect failure, cancel() is called on the current ConnectThread
                    // before the next attempt reuses mmSocket.
                    Logger.e("BluetoothCommManager","connect failed--1--IOException--message="+ connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                    // An IOException whose message contains "Host is down" ends the whole run at
                    // once with a failure; no later method is tried.
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                }
                  // This check comes before the retry delay, so a run the waiter has already
                  // abandoned stops as soon as the first attempt fails.
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--1");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess) {
                    // With the no-delay option set, the same-method retry is skipped entirely, not
                    // just its waits; only the fallback chain below can still run.
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no try delay 3s--1");
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        // These flags are re-read after each 1 s pause. Any one of them turns the
                        // current failure into a final one.
                        if (userBreak || calibrating || openWithParam) {
                            Logger.e("BluetoothCommManager", "user BreakOpenProcess--2");
                            Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ openWithParam+ ",pairing="+ pairing);
                            if (null != connectThread) {
                                connectThread = null;
                            }
                            setupSuccess = false;
                            connectCondition.open();
                            return;
                        }
                // Retry with the socket method saved in rfCommMethod, after a fixed 3 s wait.
                // Values other than 1, 2 and 3, such as the initial -1, fall back to method 1.
                try {
                    if (rfCommMethod == 1) {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=1");
                        retryTimes = 1;
                        mmSocket = BondUtils.createSocket(mmDevice.getClass(),
                                mmDevice, SPP_UUID);
                    } else if (rfCommMethod == 2) {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=2");
                        isrfCommMethod2 = 1;
                        mmSocket = BondUtils.createSocketOnChannel(mmDevice.getClass(), mmDevice, 6);
                    } else if(rfCommMethod == 3){
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=3");
                        isrfCommMethod3 = 1;
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                        
                    }else {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod is default");
                        retryTimes = 1;
                        mmSocket = BondUtils.createSocket(mmDevice.getClass(),
                                mmDevice, SPP_UUID);
                    }
                   
                    // When socket creation returns null, the connect is skipped and connectSuccess
                    // stays false, so the next stage still runs.
                    if (mmSocket == null) {
                        Logger.e("BluetoothCommManager","mmSocket == null--1--");
                    } else {
                        Thread.sleep(3000);
                        Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 1s failed,try sleep 3s-- ");
                        mmSocket.connect();
                        
                        if (retryTimes == 1) {
                            lastRfCommMethod = 1;
                        } else if (isrfCommMethod2 == 1) {
                            lastRfCommMethod = 2;
                        } else if (isrfCommMethod3 == 1) {
                            lastRfCommMethod = 3;
                        }
                        // Saving 3000 after a retry that needed the longer wait moves the next
                        // open onto the 3 s path instead of the 1 s path.
                        sleepTime = 3000;
                        if (pairResult == 0) {
                            pairMode = pairResult;
                        }
                        BluetoothCommParam commPara = new BluetoothCommParam(
                                rfCommMethod, sleepTime, pairMode);
                        boolean isSaveOK = saveCommParam(appContext, commPara);
                        if (!isSaveOK) {
                            Logger.e("BluetoothCommManager",
                                    "saveBluetoothCommParameterToFileSystem() failed");
                        }
                        connectSuccess = true;
                    }
                } catch (IOException connectException) {
                    Logger.e("BluetoothCommManager","connect failed--1--IOException--message="+ connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                } catch ( IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e2) {
                    e2.printStackTrace();
                }catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--2--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                }
                    }
                  }
                
            }else {
                try {
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no delay--2");
                    }else {
                        Thread.sleep(3000);
                    }
                    Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 3s--par file indicate sleep 3s");
                    mmSocket.connect();
                    if (retryTimes == 1) {
                        lastRfCommMethod = 1;
                    } else if (isrfCommMethod2 == 1) {
                        lastRfCommMethod = 2;
                    } else if (isrfCommMethod3 == 1) {
                        lastRfCommMethod = 3;
                    }
                    sleepTime = 3000;
                    if (pairResult == 0) {
                        pairMode = pairResult;
                    }
                    BluetoothCommParam commPara = new BluetoothCommParam(
                            rfCommMethod, sleepTime, pairMode);
                    boolean isSaveOK = saveCommParam(appContext, commPara);
                    if (!isSaveOK) {
                        Logger.e("BluetoothCommManager",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectSuccess = true;
                } catch (IOException connectException) {
                    Logger.e("BluetoothCommManager",
                            "connect failed--1--IOException--message="
                                    + connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                }catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--3--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel();
                    }
                }

            }
            } else {
                Logger.d("BluetoothCommManager", "mmSocket=null--0--");
            }
            // Once the waiter has given up (setupFailed), the thread returns without setting
            // setupSuccess or opening connectCondition, and only bumps connectAttempts; the same
            // check guards every stage between attempts.
            if (setupFailed) {
                Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--2");
                connectAttempts++;
                return;
            }
                Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
                // Fallback chain, entered only if nothing has connected yet, no break was
                // requested and the SDK level is 10 or higher. Methods run in the order 1, 3, 2,
                // and each is skipped if its flag shows it was already tried. Below SDK 10 the
                // first attempt's outcome is final.
                if (!connectSuccess && !breakRequested && Build.VERSION.SDK_INT >= 10) {
                        try {
                            Thread.sleep(1000);
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // On an MX4 with the no-delay option set, the fallback chain stops here
                        // after a failure instead of trying another socket method.
                        if (userBreak || calibrating || openWithParam || (Build.MODEL.equals("MX4") && discoveryActive)) {
                            Logger.e("BluetoothCommManager", "user BreakOpenProcess--4");
                            Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ openWithParam+ ",pairing="+ pairing);
                            if (null != connectThread) {
                                connectThread = null;
                            }
                            setupSuccess = false;
                            connectCondition.open();
                            return;
                        }
                    // retryTimes stays 0 until method 1 has been tried, including the same-method
                    // retry earlier in this run, so method 1 is never attempted twice per run.
                    if (retryTimes == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=1--sleep 3s ");
                        try {
                            mmSocket = BondUtils.createSocket(mmDevice.getClass(), mmDevice, SPP_UUID);
                            retryTimes = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--2--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--3");
                                }else {
                                    Thread.sleep(3000);
                                }
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---1 ");
                                mmSocket.connect();
                                if (retryTimes == 1) {
                                    lastRfCommMethod = 1;
                                }
                                rfCommMethod = 1;

                                // The saved sleep time is 3000 only if commParam already held
                                // 3000; otherwise 1000 is saved, even though this attempt waited 3
                                // s. commParam must be non-null by this point.
                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---1 ");
                                    sleepTime = 3000;
                                }else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--2--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--2--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--4--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }
                        
                    } catch (IOException connectException) {
                        // Failures while creating the socket, such as reflection errors, are only
                        // printed. connectSuccess stays false, so the chain moves on to the next
                        // method.
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalArgumentException-",e2);
                        e2.printStackTrace();
                    } catch (NoSuchMethodException e2) {
                        Logger.exception("BluetoothCommManager", "NoSuchMethodException-",e2);
                        e2.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalAccessException-",e2);
                        e2.printStackTrace();
                    } catch (InvocationTargetException e2) {
                        Logger.exception("BluetoothCommManager", "InvocationTargetException-",e2);
                        e2.printStackTrace();
                    }
                }
                }
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--3");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess && !breakRequested) {
                    try {
                        Thread.sleep(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (userBreak || calibrating || openWithParam || (Build.MODEL.equals("MX4") && discoveryActive)) {
                        Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ openWithParam+ ",pairing="+ pairing);
                        Logger.e("BluetoothCommManager", "user BreakOpenProcess--5");
                        if (null != connectThread) {
                            connectThread = null;
                        }
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                    // Method 3 runs second in the fallback chain and is skipped if the same-method
                    // retry already used it.
                    if (isrfCommMethod3 == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=3--sleep 3s ");
                        try {
                            Logger.d("BluetoothCommManager","RfCommMethod=3 ");
                            mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                            isrfCommMethod3 = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--3--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--4");
                                }else {
                                    Thread.sleep(3000);
                                }
                                
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---3 ");
                                mmSocket.connect();
                                if (isrfCommMethod3 == 1) {
                                    lastRfCommMethod = 3;
                                }
                                rfCommMethod = 3;

                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---2 ");
                                    sleepTime = 3000;
                                }else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--4--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--6--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }
                    } catch (IOException connectException) {
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalArgumentException-",e2);
                        e2.printStackTrace();
                    }
                    }
                }
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--4");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess && !breakRequested) {
                    try {
                        Thread.sleep(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (userBreak || calibrating || openWithParam || (Build.MODEL.equals("MX4") && discoveryActive)) {
                        Logger.e("BluetoothCommManager", "user BreakOpenProcess--6");
                        Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ openWithParam+ ",pairing="+ pairing);
                        if (null != connectThread) {
                            connectThread = null;
                        }
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                    // Method 2 runs last, on the same fixed channel as the same-method retry.
                    if (isrfCommMethod2 == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=2--sleep 3s ");
                        try {
                            Logger.d("BluetoothCommManager","RfCommMethod=2 ");
                            mmSocket = BondUtils.createSocketOnChannel(mmDevice.getClass(), mmDevice, 6);
                            isrfCommMethod2 = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--4--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--5");
                                }else {
                                    Thread.sleep(3000);
                                }
                                
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---2 ");
                                mmSocket.connect();
                                if (isrfCommMethod2 == 1) {
                                    lastRfCommMethod = 2;
                                }
                                rfCommMethod = 2;

                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---2 ");
                                    sleepTime = 3000;
                                } else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--3--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--3--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--7--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel();
                            }
                        }

                    } catch (IOException connectException) {
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    } catch (NoSuchMethodException e2) {
                        e2.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        e2.printStackTrace();
                    } catch (InvocationTargetException e2) {
                        e2.printStackTrace();
                    }
                    }
                }
            // Every exit path except the setupFailed ones sets setupSuccess before opening
            // connectCondition, so whoever blocks on the condition reads the final result.
            if (!connectSuccess) {
                Logger.e("BluetoothCommManager", "connect failed");
                connectThread = null;
                setupSuccess = false;
                connectCondition.open();
            } else {
                Logger.d("BluetoothCommManager", "connect ok");
                
                // An earlier SendThread is cancelled and dropped before a new one is started on
                // the socket that just connected.
                if (null != frameReaderThread) {
                    frameReaderThread.cancel();
                    frameReaderThread = null;
                }
                frameReaderThread = new SendThread(mmSocket);
                frameReaderThread.start();

                try {
                    // Short pause between starting the new thread and the first send through
                    // sendCommData.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                // When a break was requested, the parameter frame is not sent, but the run still
                // reports success below.
                if (!breakRequested) {
                    Logger.d("BluetoothCommManager", "send PARAMATER");
                    // payload: RF comm method, sleep time (high, low byte), phone model
                    List<Byte> data = new ArrayList<Byte>();
                    // Payload is the method byte, sleepTime high and low bytes, then the model
                    // bytes. Example: method 3, sleepTime 3000 (0x0BB8) gives 0x03, 0x0B, 0xB8. A
                    // sleepTime of 1000 (0x03E8) gives 0x03, 0xE8 for the two sleep bytes.
                    byte rfCommMethodTemp = (byte) rfCommMethod;
                    byte sleepTimeTemeHi = (byte) ((sleepTime >> 8) & 0xFF);
                    byte sleepTimeTemeLow = (byte) (sleepTime & 0xFF);
                    String phoneModel = Build.MODEL;
                    Logger.d("BluetoothCommManager", "phoneModel =" + phoneModel+ ",rfCommMethod = " + rfCommMethodTemp+ ",sleepTemeHi=" + (sleepTimeTemeHi & 0xff)+ ",sleepTemeLow=" + (sleepTimeTemeLow & 0xff));
                    data.add(rfCommMethodTemp);
                    data.add(sleepTimeTemeHi);
                    data.add(sleepTimeTemeLow);
                    // The model string is encoded with the platform default charset and appended
                    // with no length prefix or terminator.
                    for (int i = 0; i < phoneModel.getBytes().length; i++) {
                        data.add(phoneModel.getBytes()[i]);
                    }
                    
                    byte cmd = (byte) 0x50;
                    CommData outData = new CommData(cmd, data);
                    sendCommData(outData);
                }
                // setupSuccess is set before the condition opens, so a waiter released by open()
                // sees true.
                setupSuccess = true;
                connectCondition.open();
            }
        }

        public void cancel() {
            try {
                Logger.d("BluetoothCommManager", "SetupConnectionThread--cancel()");
                // When readInProgress is set, the socket is closed at once without waiting for
                // dataLock.
                if (BluetoothCommManager.readInProgress) {
                    Logger.d("BluetoothCommManager", "SetupConnectionThread--cancel()--readBlockFlag=" + BluetoothCommManager.readInProgress);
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

	private class UnpackThread extends Thread {

		public void run() {
			// Handler() binds to the current thread's Looper, so it must be prepared first. Until
			// this runs, mDispatchHandler is null and received data is dropped.
			Looper.prepare();
			mDispatchHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Logger.d("BluetoothCommManager", "UnpackDataThread handleMessage data len=:"+msg.arg1);
					switch (msg.what) {
					case MSG_UNPACK_DATA:
						byte[] data = (byte[]) msg.obj;
						Logger.d("BluetoothCommManager", "data len=" + data.length);
						try {
							unpackFrame(data, data.length);
						} catch (PacketException e) {
							Logger.e("BluetoothCommManager", e.toString());

							if(messageHandler != null) {
								Message errMsg = messageHandler.obtainMessage();
								// A frame the unpacker rejects is reported to messageHandler with
								// arg1=7 and no data.
								errMsg.arg1 = 7;
								errMsg.obj =  null;
								errMsg.sendToTarget();
							}
						}
						break;
					default:
						break;
					}
				}
			};
			// Blocks here, handling unpack messages on this thread.
			Looper.loop();
		}
	}

	/** 读写线程 **/
	private class SendThread extends Thread {
		private  BluetoothSocket socket;
		private final InputStream inputStream;
		private final OutputStream outputStream;

		public SendThread(BluetoothSocket bluetoothSocket) {
			Logger.d("BluetoothCommManager", "create ExchangeThread");
			socket = bluetoothSocket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			// Get the BluetoothSocket input and output streams
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "temp sockets not created", e);
			} catch (NullPointerException e) {
				Logger.error("BluetoothCommManager", "ExchangeThread--socket=null,return now", e);
			}

			inputStream = tmpIn;
			outputStream = tmpOut;
		}

		public void run() {

			byte[] buffer = new byte[4096];
			int readLen;
			byte[] data;

			try {
				/** 循环读取 **/
				while (!broadcastReady) {
					dataLock.lock();
					if(!defaultAdapter.isEnabled())
					{
						Logger.d("BluetoothCommManager", "BluetoothAdapter is disabled");
						{
							if(dataLock!=null) { try{ dataLock.unlock(); }
							catch (IllegalMonitorStateException e) {
								Logger.e("BluetoothCommManager","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
							} }
						}
						// Reports arg1=20 unless a close is already under way.
						if(!broadcastReady && messageHandler != null) {
							Message msg = messageHandler.obtainMessage();
							msg.arg1 = 20;
							msg.obj =  null;
							msg.sendToTarget();
						}
						return ;
					}
					if (socket != null) {
						// Read only when bytes are already pending, so the read does not wait and
						// dataLock is released every pass.
						if(inputStream.available() != 0) {
							Logger.d("BluetoothCommManager", "begin read");
							// Set only while read runs, so cancel() can close the socket at once
							// instead of waiting for dataLock. The flag is static and shared by
							// all instances.
							readInProgress = true;

							Logger.d("BluetoothCommManager", "begin read------22222");
							for (int i = 0; i < buffer.length; i++) {
								buffer[i] = 0;
							}

							readLen = inputStream.read(buffer);

							readInProgress = false;
							if (readLen > 0) {
								// Copies exactly readLen bytes into a new array, so the buffer can
								// be reused while the dispatcher still holds the data. For
								// example, a 37-byte read gives a 37-byte array and arg1=37.
								data = new byte[readLen];
								System.arraycopy(buffer, 0, data, 0, readLen);

								Logger.e("BluetoothCommManager", "read thread readLen="
										+ readLen);
								if(mDispatchHandler != null) {
									mDispatchHandler.obtainMessage(MSG_UNPACK_DATA,readLen,-1,data).sendToTarget();
								}
							}
						}
					}
					else {
						{
							dataLock.unlock();
						}
						return ;
					}
					{
						// Released before the 10 ms sleep so cancel() can get the lock between
						// passes.
						dataLock.unlock();
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}//while
				Logger.d("BluetoothCommManager", "user close device, so exit ExchangeThread");
			} catch (IOException e) {
				Logger.e("BluetoothCommManager", "IOException in ExchangeThread run()");
				// An unlock by a thread that does not hold the lock throws
				// IllegalMonitorStateException, which is logged here instead of propagating.
				if(dataLock!=null) { try{ dataLock.unlock(); } catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }
				// A failure after broadcastReady is set counts as a user close and is not
				// reported.
				if(!broadcastReady && messageHandler != null) {
					Message msg = messageHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj =  null;
					msg.sendToTarget();
				}
			}
			catch (NullPointerException e1) {
				e1.printStackTrace();
				Logger.e("BluetoothCommManager", "NullPointerException in ExchangeThread run()");

				if(dataLock!=null) { try{ dataLock.unlock(); } catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "unknown Exception in ExchangeThread run()");
				if(dataLock!=null) { try{ dataLock.unlock(); }catch (IllegalMonitorStateException ee) { Logger.e("BluetoothCommManager","IllegalMonitorStateException when " +
						"msocketLock.unlock() in ExchangeThread run()");
				} }
			}

		}// run

		/**
		 * 写数据
		 *
		 * @param buffer
		 */
		public void write(byte[] buffer) {
			try {
				// Unlike the read loop, a write failure reports arg1=20 even when broadcastReady
				// is set.
				outputStream.write(buffer);
			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "Exception during write", e);
				if(messageHandler != null) {
					Message msg = messageHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj =  null;
					msg.sendToTarget();
				}
			}
		}

		/**
		 * When a read is in progress, the socket is closed without the lock. Otherwise it waits up
		 * to 1 s for dataLock and closes the socket whether or not the lock was obtained,
		 * unlocking only if it was.
		 */
		public void cancel() {
			boolean lockGet;

			try {
				Logger.d("BluetoothCommManager",
						"ExchangeThread--cancel()");
				if (readInProgress) {
					Logger.d("BluetoothCommManager",
							"ExchangeThread--cancel()--readBlockFlag="
									+ readInProgress);
					if(socket != null)
					{
						socket.close();
						// Setting socket to null makes the read loop take its else branch and
						// return on its next pass.
						socket = null;
					}
				}
				else {
					try {
						// An interrupt while waiting counts as not getting the lock.
						lockGet = dataLock.tryLock(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						e.printStackTrace();
						lockGet = false;
					}
					Logger.d("BluetoothCommManager",
							"ExchangeThread--cancel()--get socketObjectLock");
					if(socket != null)
					{
						socket.close();
						socket = null;
					}


					if(lockGet) {
						dataLock.unlock();
					}
				}

			} catch (IOException e) {
				Logger.error("BluetoothCommManager", "close() of connect socket failed", e);
			}
		}

	}

    /**
     * RF comm method (1, 2 or 3) of the last successful connection
     */
    private static short lastRfCommMethod = -1;

    public interface Callback {
        void onResult(int code);
    }

    /**
     * One state per frame field, in field order. The frame number and the length each get a high
     * and a low state.
     */
    private enum FrameParseState {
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

    private Object mDiscoverLock = new Object();

    private class DiscoverHandler extends Handler {
        @SuppressLint("HandlerLeak")
        public DiscoverHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            synchronized(mDiscoverLock) {
                if(msg.what == 1 && discoverListener != null){
                    Logger.d("BluetoothCommManager", "complete search because stopDiscovery or timeout! isSearchComplete:" + discoveryComplete);
                    // discoveryComplete lets discoverComplete fire once even if several
                    // what == 1 messages arrive. It must be reset before the next search can
                    // report again.
                    if(!discoveryComplete){
                        discoveryComplete = true;
                        discoverListener.discoverComplete();
                    }
                }
            }
        }
    }
}
