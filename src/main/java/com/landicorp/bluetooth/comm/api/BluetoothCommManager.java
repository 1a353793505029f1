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
                    mainAdapter = BluetoothAdapter.getDefaultAdapter();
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
    private static boolean bondAttempted = false;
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
    private WorkerThread ctrlThread;
    private UnpackThread unpackThread;
    private BluetoothAdapter bluetoothAdapter;
    private int commMode;
    private boolean abroadVersion = false;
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
    private boolean aborted = false;
    private boolean searchComplete = false;
    private boolean searchAborted = false;
    private short rfCommMethod = -1;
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
    private int mReadBufferSize = 75536;
    private String pinCode = "0000";
    private boolean mRequireEncryption = false;
    private boolean defaultNeedSetPin = false;
    private String deviceAddress = null;
    private boolean connectingFlag = false;
    private int bondCount = 0;
    private boolean broadcastReady = false;
    private Timer dataTimer = null;
    private Timer ackTimer = null;
    private long sendStartTime = 0L;
    private int state = -1;
    private boolean exchangePending = false;
    private boolean breakRequested = false;
    private BluetoothDevice remoteDevice = null;
    private int createBondCount = 0;
    private int retryCount2 = 0;
    private boolean openInProgress = false;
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
    private int lastError = -1;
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
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (searchState == ConnectState.START && BluetoothDevice.ACTION_FOUND.equals(action)) {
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
                                    foundDevices.put(name, device.getAddress());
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
                            foundDevices.put(device.getName(), device.getAddress());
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
                            foundDevices.put(device.getName(), device.getAddress());
                        }
                    } else {
                        Logger.e(TAG, "Repeat find Device:" + device.getName());
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Logger.e(TAG, "start search!");
                searchState = ConnectState.START;
            } else if (searchState == ConnectState.START && BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (scanTimeoutTimer != null) {
                    Logger.d(TAG, "cancel mScanTimeoutTimer--11");
                    scanTimeoutTimer.cancel();
                    scanTimeoutTimer = null;
                }
                if (searchContext == null) {
                    Logger.e(TAG, "BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
                } else {
                    try {
                        searchContext.unregisterReceiver(BluetoothCommManager.this.discoveryReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.d(TAG, "Receiver not registered--6--");
                    } catch (Exception e) {
                        Logger.d(TAG, "--unknown Exception catched--8--");
                    }
                }
                searchState = ConnectState.NOTSTART;
                Logger.d(TAG, "BluetoothAdapter.ACTION_DISCOVERY_FINISHED! isSearchComplete:" + searchComplete);
                if (discoverListener != null && !searchComplete) {
                    Logger.d(TAG, "complete search!");
                    searchComplete = true;
                    discoverListener.discoverComplete();
                }
            }
        }
    };

    /**
     * 蓝牙开关状态广播，打开完成时放行enableCondition<br />
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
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
}
