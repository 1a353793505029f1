package com.mobile.pos.lib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.mobile.pos.lib.BLE.POSBle;
import com.mobile.pos.lib.BLE.PosBleConnection;
import com.mobile.pos.lib.BLE.PosBleListener;
import com.mobile.pos.lib.Global.BluetoothReflectUtils;
import com.mobile.pos.lib.Global.CryptoUtils;
import com.mobile.pos.lib.Global.PinFormatter;
import com.mobile.pos.lib.Socket.POSBleDevice;
import com.mobile.pos.lib.Socket.PosSocketConnection;
import com.mobile.pos.lib.inter.BlueStateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.mobile.pos.lib.Global.Global.isEmpty;
import static com.mobile.pos.lib.Global.Global.subByte;
import static com.mobile.pos.lib.Global.POSCharUtils.ByteToCharArray;
import static com.mobile.pos.lib.Global.POSCharUtils.StringToByteArray;
import static com.mobile.pos.lib.Global.POSCharUtils.byte2char;
import static com.mobile.pos.lib.Global.POSCharUtils.checkOutStr_XOR;
import static com.mobile.pos.lib.Global.POSCharUtils.dealMoneyStr;
import static com.mobile.pos.lib.Global.POSCharUtils.hexString2ByteArray;
import static com.mobile.pos.lib.Global.POSCharUtils.praseTLVStr;
import static com.mobile.pos.lib.Global.POSCharUtils.showLog;
import static com.mobile.pos.lib.Global.POSCharUtils.showLogD;
import static com.mobile.pos.lib.Global.POSCharUtils.showLogE;
import static com.mobile.pos.lib.Global.POSCharUtils.showLogI;
import static com.mobile.pos.lib.Global.POSCharUtils.showResult16Str;

public class PosBlueManager {
    /**
     * The three shared formatters supply the clock fields in outgoing frames: 12 digits for the
     * swipe command, and 6 digits each for the date and time tags of the transaction commands,
     * which hex-decode to 6 and 3 bytes.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyMMddHHmmss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
    /**
     * Built lazily by the first getInstance call and returned by every later call, so all callers
     * share one connection, one device list and one listener.
     */
    public static PosBlueManager instance;
    /**
     * Static and replaced on every getInstance call; the receiver is registered against it and the
     * socket connect thread hands it to the connection.
     */
    private static Context appContext;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Written from the connect worker thread, the receiver and the BLE listener, and read on the
     * caller's thread, which is why it is volatile.
     */
    private volatile POSBleDevice connectedDevice;
    /**
     * Emptied at the start of each startDiscovery; a device passing the name filter is appended on
     * each report, so one device reported twice appears twice.
     */
    private List<POSBleDevice> foundDevices;
    /**
     * A null list accepts every name; see matchesNameFilter for how a non-null list matches.
     */
    private List<String> deviceNameFilters;
    /**
     * Only handed to the BLE scanner; nothing in this class assigns it, so it stays null.
     */
    private List<String> scanFilters;
    /**
     * Every command except pbocStandardTransDirect returns early while this is false, so it gates
     * all terminal traffic.
     */
    private volatile boolean connected;
    /**
     * Tracks whether bluetoothReceiver is registered with appContext so register and unregister
     * stay paired.
     */
    private boolean receiverRegistered;
    private BlueStateListener callback;
    /**
     * Set before the connect worker starts and cleared in its finally block; while set,
     * connectDevice starts no second worker.
     */
    private boolean linking;
    private int maxFrameSize;
    private int retryCount;
    private int reservedX;
    private int reservedY;
    private int reservedZ;
    private int reservedA;
    /**
     * Holds the frame most recently built by a command; each command overwrites it before sending.
     */
    private byte[] lastFrame;
    private Map<String, String> tagCache;
    private PosSocketConnection socketConnection;
    private PosBleConnection bleConnection;
    /**
     * Advanced by nextSequence before most commands; it is private and getBatteryStatus is the
     * only method that hands it to a frame builder.
     */
    private char sequence;
    /**
     * The two transaction methods declare a local variable of the same name, which hides this
     * field inside them.
     */
    private final String tagList;
    /**
     * Selects the transport everywhere: true routes to bleConnection, false to socketConnection
     * and classic discovery.
     */
    private boolean useBle4;
    /**
     * Built in the constructor and registered by registerBluetoothReceiver; it handles discovery,
     * link loss, adapter power changes and pairing requests for the classic path.
     */
    private BroadcastReceiver bluetoothReceiver;
    /**
     * True from startDiscovery until stopDiscovery, the scan-stop callback or the scan timeout
     * clears it; while true, a second startDiscovery does not restart the scan.
     */
    private boolean discovering;

    /**
     * Creates the singleton on first use, then on every call re-registers the receiver and
     * replaces the listener, so only the latest callback gets events afterwards. The assignment
     * after the log forces useBle4 to false, so the log prints false and a socket connection is
     * created. Unregistering before registering keeps the receiver registered once, with the
     * context passed in this call. The first call must run on a thread with a Looper, because the
     * constructor creates a Handler with no explicit Looper.
     */
    public static PosBlueManager getInstance(Context appContext_, BlueStateListener callback) {
        appContext = appContext_;
        if (instance == null) {
            showLogD("POSBlueManager", "blueManager is null...");
            instance = new PosBlueManager();
            showLogD("POSBlueManager", "ble is " + instance.useBle4);
            instance.useBle4 = false;
            if (instance.useBle4) {
                instance.bleConnection = new PosBleConnection(appContext_);
            } else {
                instance.socketConnection = new PosSocketConnection();
            }
        }

        if (instance.useBle4) {
            instance.bleConnection.setListener(instance.bleListener);
        } else {
            // Without this step a second getInstance call would add the same receiver a second
            // time, and every broadcast would be handled twice.
            if (instance.receiverRegistered) {
                instance.unregisterBluetoothReceiver();
            }
            instance.receiverRegistered = true;
            instance.registerBluetoothReceiver();
        }
        instance.callback = callback;
        return instance;
    }

    /**
     * Sets default state and builds the three event handlers: the BLE listener, the broadcast
     * receiver and the scan timeout handler. The handlers read the callback field when each event
     * arrives, so they follow the listener set by the latest getInstance call.
     */
    public PosBlueManager() {
        this.scanFilters = null;
        this.deviceNameFilters = null;
        this.foundDevices = new ArrayList<POSBleDevice>();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.discovering = false;
        this.connected = false;
        this.sequence = 0;
        this.lastFrame = null;
        this.useBle4 = false;
        // Turns the BLE layer's numeric action codes into listener calls: a found device goes to
        // onScanResult(1, device) when it passes the name filter, and readiness goes to
        // onConnectResult(1, device). Loss of the link goes to onConnectResult(2, device), the end
        // of a scan to onScanResult(0, null), and errors are mapped by status code below. Codes 1,
        // 2, 3, 7 and 8 and any unknown code are only logged.
        this.bleListener = new PosBleListener() {
            @Override
            public void onComplete(POSBle ble) {
                showLogD("POSBlueManager", " POSBleListener onComplete  POSBle.getMsg()");
                if (ble == null) {
                    return;
                }
                showLogD("POSBlueManager", "POSBle.getMsg() >>>>> " + ble.getMsg());
                switch (ble.getAction()) {
                    case 0: //扫描到设备
                        showLogD("POSBlueManager", " AddOk");
                        POSBleDevice blueDevice = (POSBleDevice) ble.getBiz();
                        if (blueDevice != null && PosBlueManager.this.matchesNameFilter(blueDevice.getDeviceName())) {
                            PosBlueManager.this.foundDevices.add(blueDevice);
                            callback.onScanResult(1, blueDevice);
                        }
                        break;
                    case 1: //连接成功
                        showLogD("POSBlueManager", " ConnectOk");
                        break;
                    case 2: //读取数据成功
                        showLogD("POSBlueManager", " 读取数据成功 ");
                        String hexString = ble.getMsg();
                        showLogD("POSBlueManager", " ReadOk get the hexString is >>>>> " + hexString);
                        break;
                    case 3: //写入数据成功
                        showLogD("POSBlueManager", " 写入数据成功 ");
                        break;
                    case 5: //断开蓝牙连接
                        showLogD("POSBlueManager", " 断开蓝牙连接 ");
                        // A disconnect is reported only once a device has been set by a successful
                        // connection, so a drop during setup produces no disconnect callback.
                        if (connectedDevice != null) {
                            connected = false;
                            callback.onConnectResult(2, PosBlueManager.this.connectedDevice);
                        }
                        break;
                    case 6: //初始化成功
                        showLogD("POSBlueManager", " 初始化成功 ");
                        connected = true;
                        // Connection state comes from the device object carried by the event, not
                        // from any address passed to connectDevice.
                        connectedDevice = (POSBleDevice) ble.getBiz();
                        callback.onConnectResult(1, connectedDevice);
                        break;
                    case 7: //读取距离成功
                        showLogD("POSBlueManager", "读取距离成功");
                        break;
                    case 8: //成功启动蓝牙service
                        showLogD("POSBlueManager", "成功启动蓝牙service");
                        break;
                    case 9: //回调函数中的。。。停止扫描
                        showLogD("POSBlueManager", "回调函数中的。。。停止扫描");
                        if (PosBlueManager.this.discovering) {
                            PosBlueManager.this.discovering = false;
                            PosBlueManager.this.callback.onScanResult(0, null);
                        }
                        break;
                    case 10:
                        int errorCode = ble.getStatus();
                        String errorMsg = ble.getMsg();
                        String deviceAddress = (String) ble.getBiz();
                        showLogD("POSBlueManager", "errorCode::" + errorCode + ">>>errorMsg::" + errorMsg + ">>>deviceAddress::" + deviceAddress);
                        // Error mapping by status: 101 and 120 are ignored; 103 is reported as a
                        // disconnect (2); 104, 105 and 102 as a failed connect (0); 124 clears
                        // connected and reports a finished scan. For 105 and 102 the callback runs
                        // before connected is cleared, so a listener that calls isConnected()
                        // inside it still sees true. Any other code falls through with no action.
                        if (errorCode == 101) {
                            break;
                        } else if (errorCode == 103) {
                            connected = false;
                            callback.onConnectResult(2, PosBlueManager.this.connectedDevice);
                        } else if (errorCode == 104) {
                            connected = false;
                            callback.onConnectResult(0, PosBlueManager.this.connectedDevice);
                        } else if (errorCode == 120) {
                            // no action for this code
                        } else if (errorCode == 105) {
                            callback.onConnectResult(0, PosBlueManager.this.connectedDevice);
                            connected = false;
                        } else if (errorCode == 102) {
                            callback.onConnectResult(0, PosBlueManager.this.connectedDevice);
                            connected = false;
                        } else if (errorCode == 124) { // ERROR_BIND_SERVICES
                            showLogD("POSBlueManager", "ERROR_BIND_SERVICES");
                            connected = false;
                            callback.onScanResult(0, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        this.maxFrameSize = 256;
        this.retryCount = 1;
        this.reservedX = 0;
        this.reservedY = 0;
        this.reservedZ = 0;
        this.reservedA = 0;
        this.tagCache = new HashMap<>();
        this.tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
        // Handles ordered and normal system Bluetooth broadcasts for the classic path; actions in
        // the filter that match no branch here, such as ACL connected or discovery started, are
        // received and ignored.
        this.bluetoothReceiver = new BroadcastReceiver() {
            // Reused across broadcasts: each branch that needs the device first reassigns it from
            // the intent extra.
            private BluetoothDevice bluetoothDevice;

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    this.bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    showLogD("POSBlueManager", "onDeviceDiscovered...");
                    String deviceName = bluetoothDevice.getName();
                    // A device without a name is listed under its address with the colons
                    // stripped, so six colon-separated pairs become a 12-character name; this
                    // keeps matchesNameFilter from receiving null.
                    if (deviceName == null) {
                        showLogE("POSBlueManager", "设备名称为空...地址::" + bluetoothDevice.getAddress());
                        deviceName = bluetoothDevice.getAddress().replace(":", "");
                    }
                    showLogD("POSBlueManager", "获得设备名称::" + deviceName);
                    POSBleDevice newDevice = new POSBleDevice(deviceName, bluetoothDevice.getAddress(), "");
                    if (PosBlueManager.this.matchesNameFilter(newDevice.getDeviceName())) {
                        PosBlueManager.this.foundDevices.add(newDevice);
                        callback.onScanResult(1, newDevice);
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    this.bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    showLogD("POSBlueManager", "蓝牙连接断开:" + bluetoothDevice.getAddress().substring(0, 2));
                    // Address comparison makes sure that only the currently connected terminal's
                    // link loss is reported, not that of other devices.
                    if (connectedDevice != null && connectedDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                        connected = false;
                        callback.onConnectResult(2, PosBlueManager.this.connectedDevice);
                    }
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    showLogD("POSBlueManager", "ACTION_BOND_STATE_CHANGED。。。");
                } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
                    showLogD("POSBlueManager", "ACTION_SCAN_MODE_CHANGED");
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // With the extra missing the state reads as 0, which does not equal STATE_OFF,
                    // so nothing is reported; only a transition to off marks the terminal
                    // disconnected.
                    int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    showLogD("POSBlueManager", "ACTION_STATE_CHANGED>>>bleState::" + bleState);
                    this.bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    showLogD("POSBlueManager", "蓝牙打开/关闭:");
                    if (connectedDevice != null) {
                        if (bleState == BluetoothAdapter.STATE_OFF) {
                            connected = false;
                            callback.onConnectResult(2, PosBlueManager.this.connectedDevice);
                        }
                    }
                } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                    showLogD("POSBlueManager", "PAIRING_REQUEST...");
                    try {
                        BluetoothDevice btDevice = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Confirming the pairing in code lets the link form without a user prompt;
                        // setPairingConfirmation is only called on API level 19 or later.
                        // abortBroadcast then stops lower-priority receivers from handling the
                        // same pairing request, and the filter's high priority lets this receiver
                        // run first. Any exception here, for example from a missing permission, is
                        // printed and dropped.
                        if (Build.VERSION.SDK_INT >= 19) {
                            btDevice.setPairingConfirmation(true);
                        }
                        abortBroadcast();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Receives the delayed message 1 that startDiscovery posts for the classic scan, and ends
        // the scan if it is still running when the window expires.
        this.scanHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showLogD("POSBlueManager", "receive delay msg");
                        if (discovering) {
                            stopDiscovery();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Builds one TLV in hex text; value is hex, so its byte length is half its character count. An
     * empty or null value gives tag followed by "00". Up to 254 characters use a single length
     * byte; for example 12 zero characters give length 6 and the result tag + "06" + value. From
     * 256 to 510 characters the length byte is prefixed with "81". Longer values use "82" and a
     * four-digit hex length: 600 characters give 300 bytes, "12c" is padded to "012c", and the
     * result is tag + "82012c" + value.
     */
    private String encodeTlv(String tag, String value) {
        String tlvStr = "";
        if (isEmpty(value)) {
            tlvStr = tag + "00";
        } else {
            int length = value.length();
            if (length <= 254) {
                String hexLen = showResult16Str(StringToByteArray("" + (char) (length / 2)));
                tlvStr = tag + hexLen + value;
            } else if (256 <= length && length <= 510) {
                String hexLen = showResult16Str(StringToByteArray("" + (char) (length / 2)));
                tlvStr = tag + "81" + hexLen + value;
            } else {
                // The padding loop adds zeros until the length has four digits: "ff" passes
                // through "0ff" to "00ff", and "12c" becomes "012c" after one pass.
                String hexLen = Integer.toHexString(length / 2);
                for (int i = 0; i <= 4 - hexLen.length(); i++) {
                    hexLen = "0" + hexLen;
                }
                tlvStr = tag + "82" + hexLen + value;
            }
        }

        return tlvStr;
    }

    /**
     * Turns parsed TLV entries into a map keyed by the tag in hex text, covering one- and two-byte
     * tags; entries with any other tag length are skipped. tag_length picks how each value is
     * rendered: 0 decodes its bytes with the platform charset, 1 maps them to chars through
     * ByteToCharArray, and any other number keeps the hex text. A repeated tag keeps the value of
     * its last entry, and a null list gives null rather than an empty map.
     */
    private Map<String, String> tlvListToMap(ArrayList<TlvEntry> list, int tag_length) {
        if (list == null) {
            return null;
        }
        Map<String, String> tlvMap = new HashMap<>();
        int c = list.size();
        for (int i = 0; i < c; i++) {
            TlvEntry entry = list.get(i);

            int tLen = entry.getTagLength();
            char t1 = entry.getTag1();
            char t2 = entry.getTag2();
            int lVal = entry.getLength();
            String vVal = "";
            if (tag_length == 0) {
                vVal = new String(hexString2ByteArray(entry.getValue()));
            } else if (tag_length == 1) {
                vVal = new String(ByteToCharArray(hexString2ByteArray(entry.getValue())));
            } else {
                vVal = entry.getValue();
            }

            showLogD("POSBlueManager", "tLen::" + tLen + ">>>T::" + Integer.toHexString(t1) + ">>>T2::" + Integer.toHexString(t2) + ">>>L::" + lVal);
            if (tLen == 1) {
                String tag = showResult16Str(StringToByteArray("" + t1));
                tlvMap.put(tag, vVal);
            } else if (tLen == 2) {
                String tag = showResult16Str(StringToByteArray("" + t1 + t2));
                tlvMap.put(tag, vVal);
            }
        }

        return tlvMap;
    }

    // Returns true when the response is an error and retMap already holds its status code.
    private boolean checkResponseStatus(Map<String, String> retMap, final byte[] reBytes, char cmdId, char subCmdId) {
        // Mapping: no reply gives "0001", and a bare two-byte "07" reply gives "0002". For frames
        // longer than 5 bytes that start with 0x02, bytes 3 and 4 must echo the command ids, or
        // the result is "0006". Status bytes "07", "06" and "09" give "0002", "0003" and "0005".
        // Any other status, including "00", and any frame of 5 bytes or less or with another first
        // byte returns false with the map untouched, which is why every caller then checks length
        // and status itself.
        if (reBytes == null) {
            retMap.put("0000", "0001");
            return true;
        } else if (reBytes.length == 2 && reBytes[0] == 0x30 && reBytes[1] == 0x37) {
            retMap.put("0000", "0002");
            return true;
        } else if (reBytes.length > 5 && byte2char(reBytes[0]) == 0x02) {
            byte A0 = reBytes[1];
            byte A1 = reBytes[2];
            byte A2 = reBytes[3];
            byte A3 = reBytes[4];
            String id = showResult16Str(new byte[]{A2, A3});
            showLogD("POSBlueManager", "id::" + id);
            int irecID = byte2char(A2);
            int irecSubID = byte2char(A3);
            if (irecID != cmdId || irecSubID != subCmdId) {
                retMap.put("0000", "0006");
                return true;
            }
            if (A0 == 0x30 && A1 == 0x37) {
                retMap.put("0000", "0002");
                return true;
            } else if (A0 == 0x30 && A1 == 0x36) {
                retMap.put("0000", "0003");
                return true;
            } else if (A0 == 0x30 && A1 == 0x39) {
                retMap.put("0000", "0005");
                return true;
            }
        }

        return false;
    }

    /**
     * Pass/fail check used by the commands that return a boolean: the reply must be at least 6
     * bytes long, echo both command ids in bytes 3 and 4, and carry ASCII "00" in bytes 1 and 2.
     * The first byte is not checked here. A bare two-byte "07" reply fails the length test and
     * returns false.
     */
    private boolean checkResponseHeader(final byte[] reBytes, char cmdId, char subCmdId) {
        boolean bOK = true;
        if (reBytes == null || reBytes.length < 6) {
            bOK = false;
        } else {
            byte A2 = reBytes[3];
            byte A3 = reBytes[4];
            String id = showResult16Str(new byte[]{A2, A3});
            showLogD("POSBlueManager", "id::" + id);
            int irecID = byte2char(A2);
            int irecSubID = byte2char(A3);
            if (irecID != cmdId || irecSubID != subCmdId) {
                bOK = false;
            } else {
                byte A0 = reBytes[1];
                byte A1 = reBytes[2];
                String status = showResult16Str(new byte[]{A0, A1});
                showLogD("POSBlueManager", "id::" + status);
                if (byte2char(A0) != 0x30 || byte2char(A1) != 0x30) {
                    bOK = false;
                }
            }
        }

        return bOK;
    }

    /**
     * Drops the five header bytes (start byte, two status bytes, two id bytes) and keeps the TLV
     * body; a 12-byte reply yields 7 bytes. The array must hold at least 5 bytes, which callers
     * guarantee by rejecting replies of 5 bytes or less first.
     */
    private byte[] stripHeader(byte[] reBytes) {
        int c = reBytes.length - 5;
        byte[] rData = new byte[c];
        System.arraycopy(reBytes, 5, rData, 0, c);
        return rData;
    }

    /**
     * Accepts a name when it contains any filter entry as a case-sensitive substring; a null
     * filter list accepts everything, while an empty list accepts nothing because the loop never
     * sets the flag.
     */
    private boolean matchesNameFilter(String name) {
        boolean bOK = false;
        if (this.deviceNameFilters != null) {
            for (int i = 0; i < this.deviceNameFilters.size(); i++) {
                if (name.indexOf(deviceNameFilters.get(i)) != -1) {
                    bOK = true;
                    break;
                }
            }
        } else {
            bOK = true;
        }

        return bOK;
    }

    /**
     * Unwraps an encrypted reply. Bytes 1 and 2 give a big-endian data length, and the data starts
     * at byte 3. The check covers dataLen + 4 bytes from byte 1: the two length bytes, the data
     * and two trailing bytes. For lenH 0x00 and lenL 0x20, dataLen is 32 and 36 bytes are checked.
     * The data is then decrypted with PinFormatter.dataKey. The first 8 decrypted bytes, encrypted
     * with checkKey, must give 8 hex characters equal to decrypted bytes 8 to 11, and bytes from
     * 12 onward form the returned inner frame. Any failed step, or an exception from a short
     * array, returns null.
     */
    private byte[] verifyAndDecrypt(final byte[] revBytes) {
        byte[] reRet = null;

        try {
            if (revBytes != null) {
                byte lenH = revBytes[1];
                byte lenL = revBytes[2];
                showLogD("POSBlueManager", "lenH::" + (int) byte2char(lenH) + ">>>lenL::" + (int) byte2char(lenL));
                int dataLen = (byte2char(lenH) << 8) + (byte2char(lenL));
                showLogD("POSBlueManager", "dataLen::" + dataLen);
                byte[] outByte = new byte[dataLen + 4];
                System.arraycopy(revBytes, 1, outByte, 0, dataLen + 4);
                String outStr = new String(ByteToCharArray(outByte));
                boolean bOK = true;
                bOK = checkOutStr_XOR(outStr);
                if (!bOK) {
                    showLogD("POSBlueManager", "LRC 校验失败...");
                } else {
                    byte[] inByte = new byte[dataLen];
                    System.arraycopy(revBytes, 3, inByte, 0, dataLen);
                    byte[] dealByte = CryptoUtils.decrypt(hexString2ByteArray(PinFormatter.dataKey), inByte);
                    showLogI("POSBlueManager", "decryptData length:" + (dealByte == null ? 0 : dealByte.length));
                    if (dealByte == null) {
                        showLogD("POSBlueManager", "data数据解密失败");
                    } else {
                        byte[] randBytes = subByte(dealByte, 0, 8);
                        String randStr = showResult16Str(CryptoUtils.encrypt(hexString2ByteArray(PinFormatter.checkKey), randBytes));
                        String checkVal = showResult16Str(subByte(dealByte, 8, 4));
                        if (randStr == null || randStr.length() < 8) {
                            showLogD("POSBlueManager", "随机数加密失败");
                        } else if (!randStr.substring(0, 8).equals(checkVal)) {
                            showLogD("POSBlueManager", "checkValue校验失败");
                        } else {
                            reRet = subByte(dealByte, 12, dealByte.length - 12);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reRet;
    }

    /**
     * Sends one frame over the active transport and waits for the reply; a timeout of zero or less
     * becomes 30. A null reply stays null, and a bare "07" reply comes back as is for
     * checkResponseStatus to map to "0002". Any other reply is replaced by the inner frame from
     * verifyAndDecrypt, or null when verification fails, so callers see "0001" for both a silent
     * terminal and a reply that fails its checks.
     */
    private byte[] sendFrame(final byte[] sendBytes, int timeOut) {
        byte[] revBytes = null;
        if (timeOut <= 0) {
            timeOut = 30;
        }

        if (sendBytes != null) {
            showLogD("POSBlueManager", "sendBytes::" + showResult16Str(sendBytes));
        } else {
            showLogE("POSBlueManager", "sendBytes is null...");
        }

        if (!useBle4) {
            revBytes = socketConnection.sendAndReceive(sendBytes, timeOut);
        } else {
            revBytes = bleConnection.sendAndReceive(sendBytes, timeOut);
        }

        if (revBytes == null) {
            revBytes = null;
        } else {
            // a bare "07" reply is passed through without verification
            if (revBytes.length == 2 && revBytes[0] == 0x30 && revBytes[1] == 0x37) {
            } else {
                showLogD("POSBlueManager", "revBytes::" + showResult16Str(revBytes));
                revBytes = verifyAndDecrypt(revBytes);
                showLogD("POSBlueManager", "verifyReVBytes>>>revBytes length::" + (revBytes == null ? 0 : revBytes.length));
            }
        }

        return revBytes;
    }

    /**
     * Sets the flag itself as well as registering, so every path that calls this leaves
     * receiverRegistered true.
     */
    private void registerBluetoothReceiver() {
        showLogD("POSBlueManager", "regisitBluetoothReceiver...");
        this.receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        // High priority makes this receiver among the first to get the ordered pairing broadcast,
        // which it then aborts in onReceive.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        appContext.registerReceiver(this.bluetoothReceiver, filter);
    }

    /**
     * The flag is cleared even when nothing was registered, so a later register call always goes
     * ahead.
     */
    private void unregisterBluetoothReceiver() {
        showLogD("POSBlueManager", "unRegistReceive...isRegist::" + receiverRegistered);
        if (this.receiverRegistered) {
            appContext.unregisterReceiver(this.bluetoothReceiver);
        }

        this.receiverRegistered = false;
    }

    /**
     * Assigned in the constructor; declared here without initializers, so they are null until
     * construction finishes.
     */
    PosBleListener bleListener;
    Handler scanHandler;

    /**
     * Starting from 0 the value climbs by 2 through the even numbers to 0xFE, then drops to 1.
     * After that it runs 1, 3, ..., 0xFD, 0xFF and back to 1, staying odd and always within one
     * byte.
     */
    private void nextSequence() {
        if (sequence >= 0xFE) {
            sequence = 0x01;
        } else {
            sequence += 2;
        }
    }

    /**
     * Requests PIN entry on the terminal with command 0x82/0x03. pinSource 1 sets the field 02
     * flag, and accType 2 gives account flag 0 while any other value gives 1. The amount in field
     * 04 comes from moneyStr only when the account flag is 0; otherwise twelve zeros are sent.
     * timeOut goes both into field 01 as one byte and into sendFrame. For pinSource 1 and accType
     * 1, fields 02 and 03 are both "01" and field 04 is all zeros. Reply values stay as hex text.
     */
    public Map<String, String> getPinBlock(int pinSource, int accType, String moneyStr, int timeOut) {
        showLogD("POSBlueManager", "getPinBlock...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            int usePlainPin = 0;
            if (pinSource == 1) {
                usePlainPin = 1;
            }
            int accountFlag = 0;
            if (accType == 2) {
                accountFlag = 0;
            } else {
                accountFlag = 1;
            }
            String amountHex = "000000000000";
            if (accountFlag != 1) {
                amountHex = dealMoneyStr(moneyStr);
            }
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x03, hexString2ByteArray(encodeTlv("01",
                    showResult16Str(StringToByteArray("" + (char)(timeOut)))) + encodeTlv("02", showResult16Str(StringToByteArray("" + (char)usePlainPin))) +
                    encodeTlv("03", showResult16Str(StringToByteArray("" + (char)accountFlag))) + encodeTlv("04", amountHex)),
                    (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, timeOut);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x03)) {
                return retMap;
            }
            // A valid header with no body would make stripHeader return an empty array, so replies
            // of 5 bytes or less count as failures.
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            // 48 is ASCII '0'; statuses 07, 06 and 09 were already mapped, so any status other
            // than "00" reaching here becomes "0001".
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                if (list == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                if (tlvMap == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Runs an AES operation on the terminal with command 0x82/0x05. Field 01 is fixed to "00"
     * here, and that field is all that differs from aesDecrypt. aesType 1 sends "01", and any
     * other value sends "00". The IV choice tests aesType == 0 exactly, so a type of 5 sends "00"
     * but still uses the caller's aesIV. With type 0 the IV is 32 zero hex characters, 16 bytes.
     * aesKey 0, 1 or 2 is sent as is, with any other value sent as "00". aesIV and aesCon must be
     * hex text of even length, because the whole TLV string is hex-decoded.
     */
    public Map<String, String> aesEncrypt(int aesType, int aesKey, String aesIV, String aesCon) {
        showLogD("POSBlueManager", "AESEncrypt...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            String sAes01 = encodeTlv("01", "00");
            String sAes02 = "";
            switch (aesType) {
                case 0:
                    sAes02 = "00";
                    break;
                case 1:
                    sAes02 = "01";
                    break;
                default:
                    sAes02 = "00";
                    break;
            }
            sAes02 = encodeTlv("02", sAes02);
            String sAes03 = "";
            switch (aesKey) {
                case 0:
                    sAes03 = "00";
                    break;
                case 1:
                    sAes03 = "01";
                    break;
                case 2:
                    sAes03 = "02";
                    break;
                default:
                    sAes03 = "00";
                    break;
            }
            sAes03 = encodeTlv("03", sAes03);
            String sAesIV = "";
            if (aesType == 0) {
                sAesIV = "00000000000000000000000000000000";
                sAesIV = encodeTlv("04", sAesIV);
            } else {
                sAesIV = encodeTlv("04", aesIV);
            }
            String sAesCon = encodeTlv("05", aesCon);
            String oStr = sAes01 + sAes02 + sAes03 + sAesIV + sAesCon;
            showLogI("POSBlueManager", oStr);
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x05, hexString2ByteArray(oStr), (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x05)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                if (tlvMap == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Starts a card transaction with command 0x81/0x02. Type 4 sends a zero amount with 9C "31",
     * type 2 sends the balance with "00", and type 3 sends the balance with "20". For any other
     * type the amount, 9C and tag list stay empty and those TLVs are left out. Unlike most
     * commands it does not advance the sequence. The result keeps reply values as hex.
     */
    public Map<String, String> pbocStandardTrans(int transType, String balance) {
        showLogD("POSBlueManager", "dealPBOCStandTrans...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            String transMoney = "";
            String trantype9C = "";
            String dateStr = dateFormat.format(new Date());
            String timeStr = timeFormat.format(new Date());
            String tagList = "";
            if (transType == 4) {
                transMoney = "000000000000";
                trantype9C = "31";
                tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
            } else if (transType == 2) {
                transMoney = dealMoneyStr(balance);
                trantype9C = "00";
                tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
            } else if (transType == 3) {
                transMoney = dealMoneyStr(balance);
                trantype9C = "20";
                tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
            }
            // The tests on the fixed literals never come out empty, so those TLVs are always
            // added; the one exception is DF74, whose value is "" and so is never added.
            String dateTlvStr = (dateStr == null || "".equals(dateStr)) ? "" : encodeTlv("9A", dateStr);
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ((timeStr == null || "".equals(timeStr)) ? "" : encodeTlv("9F21", timeStr));

            dateTlvStr += (transMoney == null || "".equals(transMoney)) ? "" : encodeTlv("9F02", transMoney);
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("000000000000" == null || "".equals("000000000000")) ? "" : encodeTlv("9F03", "000000000000");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += (trantype9C == null || "".equals(trantype9C)) ? "" : encodeTlv("9C", trantype9C);
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("01" == null || "".equals("01")) ? "" : encodeTlv("DF7C", "01");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("00" == null || "".equals("00")) ? "" : encodeTlv("DF70", "00");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("06" == null || "".equals("06")) ? "" : encodeTlv("DF71", "06");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("01" == null || "".equals("01")) ? "" : encodeTlv("DF72", "01");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("00" == null || "".equals("00")) ? "" : encodeTlv("DF73", "00");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            dateTlvStr += ("" == null || "".equals("")) ? "" : encodeTlv("DF74", "");
            dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

            // For type 4 the inner string comes to 180 hex characters: 10 for the date, 12 for the
            // time, 18 each for the two amounts, 6 for 9C, 8 each for the five fixed tags, and 76
            // for the 70-character tag list. That is 90 bytes, so the outer field 01 uses the
            // one-byte length form.
            dateTlvStr += (tagList == null || "".equals(tagList)) ? "" : encodeTlv("DF35", tagList);

            showLogD("POSBlueManager", "tlvStr::" + dateTlvStr);
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x81, (char) 0x02, hexString2ByteArray(encodeTlv("01", dateTlvStr)), (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes length::" + (recBytes == null ? 0 : recBytes.length));
            if (checkResponseStatus(retMap, recBytes, (char) 0x81, (char) 0x02)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                if (list == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                // No null check is needed here: tlvListToMap returns null only for a null list,
                // which was rejected just above.
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Requests a MAC over inMac, sent as hex in field 01, with command 0x82/0x02; field 02 is 0
     * when isDes is true and 1 otherwise. macKeySource is not put in the frame. Reply values stay
     * as hex.
     */
    public Map<String, String> calcMac(int macKeySource, byte[] inMac, boolean isDes) {
        showLogD("POSBlueManager", "calcMac...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            String macStr = showResult16Str(inMac);
            nextSequence();
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x02, hexString2ByteArray(encodeTlv("01", macStr) + (isDes ?
                    encodeTlv("02", showResult16Str(StringToByteArray("" + (char) 0))) :
                    encodeTlv("02", showResult16Str(StringToByteArray("" + (char) 1))))), (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x02)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                if (tlvMap == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else if (A0 == 48 && A1 == 55) {
                retMap.put("0000", "0002");
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Uses the default command ids 0x81/0x00 for the swipe request.
     */
    public Map<String, String> startCardSwipe(String beginTime, char swipeType, int cardType, int dealType) {
        return startCardSwipeEx(beginTime, swipeType, cardType, dealType, (char) 0x81, (char) 0);
    }

    /**
     * Starts a card read with caller-chosen command ids, which must also come back in the reply.
     * swipeType is written as decimal digits cut or padded to two characters: (char) 3 gives "03"
     * and (char) 123 gives "23". cardType is written as two hex digits: 10 gives "0a" and 300
     * gives "2c". beginTime passes through dealMoneyStr, and dealType 2 sends "00" while any other
     * value sends "01". The timeout is cardType + 10, so cardType 20 waits 30, and cardType -10 or
     * less falls back to the default. Reply values are rendered as chars.
     */
    public Map<String, String> startCardSwipeEx(String beginTime, char swipeType, int cardType, int dealType, char cmd1, char cmd2) {
        showLogD("POSBlueManager", "startCSwipe...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            String swipeTypeStr = Integer.toString(swipeType);
            int iLen = swipeTypeStr.length();
            if (iLen == 1) {
                swipeTypeStr = "0" + swipeTypeStr;
            } else if (iLen > 2) {
                swipeTypeStr = swipeTypeStr.substring(iLen - 2);
            }

            String sData801 = encodeTlv("01", swipeTypeStr);
            String cardTypeStr = Integer.toHexString(cardType);
            iLen = cardTypeStr.length();
            if (iLen == 1) {
                cardTypeStr = "0" + cardTypeStr;
            } else if (iLen > 2) {
                cardTypeStr = cardTypeStr.substring(iLen - 2);
            }

            String cardTypeData = encodeTlv("02", cardTypeStr);
            String beginTimeData = encodeTlv("03", dealMoneyStr(beginTime));

            String swTime = "";
            swTime = dateTimeFormat.format(new Date());
            String swipeTimeData = encodeTlv("04", swTime);
            String reF = dealType == 2 ? "00" : "01";
            String dealTypeData = encodeTlv("05", reF);

            String starCmd = sData801 + cardTypeData + beginTimeData + swipeTimeData + dealTypeData;

            lastFrame = PinFormatter.buildFrame((char) 0x02, cmd1, cmd2, hexString2ByteArray(starCmd), (char) 0x03);

            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, cardType + 10);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, cmd1, cmd2)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                // Unlike most commands, a body that fails to parse still returns status "0000",
                // just with no data fields.
                if (list == null) {
                    return retMap;
                }
                Map<String, String> tlvMap = tlvListToMap(list, 1);
                if (tlvMap == null) {
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Sends a caller-built PIN block with command 0x82/0x04: pinKeySource as one byte in field 01
     * and inPin as hex in field 02. Reply values stay as hex.
     */
    public Map<String, String> getPinBlockRaw(byte[] inPin, int pinKeySource) {
        showLogD("POSBlueManager", "getPinBlock...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x04, hexString2ByteArray(encodeTlv("01",
                    showResult16Str(StringToByteArray("" + (char)pinKeySource))) + encodeTlv("02", showResult16Str(inPin))),
                    (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x04)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                if (tlvMap == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Reports onScanResult(0, null) even when no scan was running, so every call gives the
     * listener a scan-end event. On the classic path the one-second sleep blocks the calling
     * thread; when the timeout handler calls this, that is the looper thread the handler was
     * created on.
     */
    public void stopDiscovery() {
        showLogD("POSBlueManager", "stopDiscovery...");
        if (discovering) {
            if (useBle4) {
                bleConnection.stopScan();
            } else {
                bluetoothAdapter.cancelDiscovery();
                SystemClock.sleep(1000);
                showLogD("BlueManager", "bluetoothAdapter.is Discovering..." + bluetoothAdapter.isDiscovering());
            }
            discovering = false;
        } else {
            showLogD("BlueManager", "bluetoothAdapter.is not Discovering...");
        }
        callback.onScanResult(0, null);
    }

    /**
     * Registers the receiver if needed, and unbonds every paired device once more than 30 are
     * bonded. The window is given to sendEmptyMessageDelayed, which counts in milliseconds, and
     * anything under 5000 is raised to 5000, so 3000 becomes 5000. Removing message 1 drops a
     * timeout left over from an earlier scan so it cannot end this one early. A call during a
     * running scan only clears the list.
     */
    public void startDiscovery(long seconds) {
        if (!receiverRegistered) {
            receiverRegistered = true;
            instance.registerBluetoothReceiver();
        }

        if (bluetoothAdapter.getBondedDevices().size() > 30) {
            unpairBondedDevices();
        }
        if (foundDevices != null) {
            foundDevices.clear();
        }
        long TIME_ONLY_SCAN = seconds;
        if (TIME_ONLY_SCAN < 5000) {
            TIME_ONLY_SCAN = 5000;
        }
        if (discovering) {
            showLogD("POSBlueManager", "isDiscovering");
        } else {
            scanHandler.removeMessages(1);
            discovering = true;
            if (useBle4) {
                showLogD("POSBlueManager", "正在搜索>>>蓝牙版本:4.0");
                bleConnection.startScan(scanFilters, TIME_ONLY_SCAN);
            } else {
                showLogD("POSBlueManager", "正在搜索>>>蓝牙版本:3.0");
                bluetoothAdapter.startDiscovery();
                scanHandler.sendEmptyMessageDelayed(1, TIME_ONLY_SCAN);
            }
        }
    }

    /**
     * Stops any scan and clears connected, then, unless a connect is already under way, connects
     * on a new thread; a call during linking is ignored after connected has already been cleared.
     * The socket path tries up to three times, and each failed try, including the third, is
     * followed by a 2000 ms pause. The result reaches the listener on that worker thread. On
     * failure the listener gets the previous connectedDevice, which may be null. An exception
     * skips the callback, but linking is still cleared in finally.
     */
    public void connectDevice(final String addStr, final long milTime) {
    	showLogD("POSBlueManager", "link begin" + addStr);
        if (discovering) {
            stopDiscovery();
        }
        this.connected=false;
        if (!linking) {
            linking = true;
            showLogD("POSBlueManager", "开始连接>>>addStr::" + addStr);
            Thread tConn = new Thread(new Runnable() {
                private void connect() {
                    for(int i=0;i<=2;i++){
                        socketConnection.connect(addStr,appContext,milTime);
                        if(socketConnection.isConnected()){
                            break;
                        }
                        SystemClock.sleep(2000);
                    }
                    if(socketConnection.isConnected()){
                        showLogD("POSBlueManager", "连接" + addStr + "成功");
                        connected = true;
                        connectedDevice = socketConnection.getDevice();
                        callback.onConnectResult(1, connectedDevice);
                    }else{
                        connected = false;
                        showLogD("POSBlueManager", "连接" + addStr + "失败");
                        callback.onConnectResult(0, connectedDevice);
                    }
                }

                @Override
                public void run() {
                    try {
                        if (!useBle4) {
                            connect();
                        } else {
                            bleConnection.connect(addStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        linking = false;
                    }
                }
            });
            tConn.start();
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list change
     * which devices pass; null accepts every name.
     */
    public void setDeviceNameFilter(List<String> filter) {
        deviceNameFilters = filter;
    }

    /**
     * Loads a master key with command 0x82/0x01: key, index and check value go as hex in fields
     * 01, 02 and 03. Returns true only when checkResponseHeader accepts the reply, and false at
     * once when not connected.
     */
    public boolean loadMasterKey(int type, String mackKey, String index, String checkValue, byte[] reserved) {
        boolean issuc = false;
        if (!connected) {
            return false;
        }
        nextSequence();
        String oTmp1 = "";
        String oTmp2 = "";
        String oTmp3 = "";
        oTmp1 = encodeTlv("01", mackKey);
        oTmp2 = encodeTlv("02", index);
        oTmp3 = encodeTlv("03", checkValue);
        String oTmp4 = oTmp1 + oTmp2 + oTmp3;
        lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x01, hexString2ByteArray(oTmp4), (char) 0x03);
        showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
        byte[] reBytes = sendFrame(lastFrame, 0);
        showLogD("POSBlueManager", "receiveRes::" + showResult16Str(reBytes));
        issuc = checkResponseHeader(reBytes, (char) 0x82, (char) 0x01);
        return issuc;
    }

    /**
     * Loads a work key with command 0x82/0x00: the key goes as hex in field 01 and type as one
     * byte in field 02. A null key returns false before anything is sent.
     */
    public boolean loadWorkKey(int type, byte[] mackWorkKey, byte[] checkKey) {
        boolean issuc = false;
        if (!connected) {
            return false;
        }

        if (mackWorkKey == null) {
            return false;
        }

        nextSequence();
        String oTmp1 = "";
        String oTmp2 = "";
        oTmp1 = encodeTlv("01", showResult16Str(mackWorkKey));
        String tmpStr = showResult16Str(StringToByteArray("" + (char)type));
        oTmp2 = encodeTlv("02", tmpStr);
        lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x00, hexString2ByteArray(oTmp1 + oTmp2), (char) 0x03);
        showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
        byte[] reBytes = sendFrame(lastFrame, 0);
        showLogD("POSBlueManager", "receiveRes::" + showResult16Str(reBytes));
        issuc = checkResponseHeader(reBytes, (char) 0x82, (char) 0);
        return issuc;
    }

    /**
     * Writes a version string with command 0x83/0x08; its bytes go as hex in field 01, and the
     * result is checkResponseHeader's verdict on the reply.
     */
    public boolean writeInitData(String mainControlVer) {
        boolean issuc = false;
        if (!connected) {
            return false;
        }
        nextSequence();
        String oTmp01 = "";

        oTmp01 = encodeTlv("01", showResult16Str(StringToByteArray(mainControlVer)));
        lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x83, (char) 0x08, hexString2ByteArray(oTmp01), (char) 0x03);
        showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
        byte[] reBytes = sendFrame(lastFrame, 0);
        showLogD("POSBlueManager", "receiveRes::" + showResult16Str(reBytes));
        issuc = checkResponseHeader(reBytes, (char) 0x83, (char) 0x08);
        return issuc;
    }

    /**
     * Same request and reply handling as aesEncrypt, with field 01 set to "01" in place of "00";
     * both use command 0x82/0x05.
     */
    public Map<String, String> aesDecrypt(int aesType, int aesKey, String aesIV, String aesCon) {
        showLogD("POSBlueManager", "AESDecrypt...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            String sAes01 = encodeTlv("01", "01");

            String sAes02 = "";
            switch (aesType) {
                case 0:
                    sAes02 = "00";
                    break;
                case 1:
                    sAes02 = "01";
                    break;
                default:
                    sAes02 = "00";
                    break;
            }
            sAes02 = encodeTlv("02", sAes02);
            String sAes03 = "";
            switch (aesKey) {
                case 0:
                    sAes03 = "00";
                    break;
                case 1:
                    sAes03 = "01";
                    break;
                case 2:
                    sAes03 = "02";
                    break;
                default:
                    sAes03 = "00";
                    break;
            }
            sAes03 = encodeTlv("03", sAes03);
            String sAesIV = "";
            if (aesType == 0) {
                sAesIV = "00000000000000000000000000000000";
                sAesIV = encodeTlv("04", sAesIV);
            } else {
                sAesIV = encodeTlv("04", aesIV);
            }

            String sAesCon = encodeTlv("05", aesCon);
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x05, hexString2ByteArray(sAes01 + sAes02 + sAes03 + sAesIV + sAesCon), (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x05)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                if (tlvMap == null) {
                    retMap.put("0000", "0001");
                    return retMap;
                }
                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Builds the same transaction TLVs as pbocStandardTrans but sends them with command 0x81/0x04
     * and skips the connected check. While disconnected it therefore still calls the transport,
     * and a null reply maps to "0001".
     */
    public Map<String, String> pbocStandardTransDirect(int transType, String balance) {
        showLogD("POSBlueManager", "dealPBOCStandTrans...");
        Map<String, String> retMap = new HashMap<String, String>();
        String transMoney = "";
        String trantype9C = "";
        String dateStr = dateFormat.format(new Date());
        String timeStr = timeFormat.format(new Date());
        String tagList = "";
        if (transType == 4) {
            transMoney = "000000000000";
            trantype9C = "31";
            tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
        } else if (transType == 2) {
            transMoney = dealMoneyStr(balance);
            trantype9C = "00";
            tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
        } else if (transType == 3) {
            transMoney = dealMoneyStr(balance);
            trantype9C = "20";
            tagList = "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F359F1E849F099F41";
        }

        String dateTlvStr = (dateStr == null || "".equals(dateStr)) ? "" : encodeTlv("9A", dateStr);
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;
        dateTlvStr += ((timeStr == null || "".equals(timeStr)) ? "" : encodeTlv("9F21", timeStr));
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;
        dateTlvStr += (transMoney == null || "".equals(transMoney)) ? "" : encodeTlv("9F02", transMoney);
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("000000000000" == null || "".equals("000000000000")) ? "" : encodeTlv("9F03", "000000000000");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += (trantype9C == null || "".equals(trantype9C)) ? "" : encodeTlv("9C", trantype9C);
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("01" == null || "".equals("01")) ? "" : encodeTlv("DF7C", "01");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("00" == null || "".equals("00")) ? "" : encodeTlv("DF70", "00");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("06" == null || "".equals("06")) ? "" : encodeTlv("DF71", "06");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("01" == null || "".equals("01")) ? "" : encodeTlv("DF72", "01");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("00" == null || "".equals("00")) ? "" : encodeTlv("DF73", "00");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += ("" == null || "".equals("")) ? "" : encodeTlv("DF74", "");
        dateTlvStr = (dateTlvStr == null || "".equals(dateTlvStr)) ? "" : dateTlvStr;

        dateTlvStr += (tagList == null || "".equals(tagList)) ? "" : encodeTlv("DF35", tagList);

        showLogD("POSBlueManager", "tlvStr::" + dateTlvStr);
        lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x81, (char) 0x04, hexString2ByteArray(encodeTlv("01", dateTlvStr)), (char) 0x03);
        showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
        byte[] recBytes = sendFrame(lastFrame, 0);
        showLogD("POSBlueManager", "receiveRes length::" + (recBytes == null ? 0 : recBytes.length));
        if (checkResponseStatus(retMap, recBytes, (char) 0x81, (char) 0x04)) {
            return retMap;
        }
        if (recBytes.length <= 5) {
            retMap.put("0000", "0001");
            return retMap;
        }
        byte A0 = recBytes[1];
        byte A1 = recBytes[2];
        if (A0 == 48 && A1 == 48) {
            retMap.put("0000", "0000");
            byte[] bLv = stripHeader(recBytes);
            ArrayList<TlvEntry> list = praseTLVStr(bLv);
            if (list == null) {
                retMap.put("0000", "0001");
                return retMap;
            }
            Map<String, String> tlvMap = tlvListToMap(list, 2);
            retMap.putAll(tlvMap);
            return retMap;
        } else {
            retMap.put("0000", "0001");
        }

        return retMap;
    }

    /**
     * Sends command 0x83/0x06 with no body; true only when the reply echoes the ids with status
     * "00".
     */
    public boolean updateHardware() {
        showLogD("POSBlueManager", "updateHardware...");
        if (!connected) {
            return false;
        } else {
            nextSequence();
            byte[] oData = null;
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x83, (char) 0x06, oData, (char) 0x03);
            byte[] reBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(reBytes));
            boolean issuc = checkResponseHeader(reBytes, (char) 0x83, (char) 0x06);
            return issuc;
        }
    }

    /**
     * Sends command 0x83/0x05 with no body and reports whether the reply header was accepted.
     */
    public boolean deleteInitData() {
        showLogD("POSBlueManager", "deleteInitData...");
        if (!connected) {
            return false;
        } else {
            nextSequence();
            byte[] oData = null;
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x83, (char) 0x05, oData, (char) 0x03);
            byte[] reBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + reBytes);
            boolean issuc = checkResponseHeader(reBytes, (char) 0x83, (char) 0x05);
            return issuc;
        }
    }

    /**
     * Reads terminal details with command 0x83/0x02 and rewrites fields 01 to 04 from hex to char
     * strings. Field 06 is converted the same way after 0xFF padding characters are removed. Field
     * 09 defaults to "0" when absent. When field 02 equals one specific version string and field
     * 09 parses below a fixed number, the first four characters of the cleaned field 06 are
     * dropped, so an 8-character value keeps its last 4. Other tags stay as hex.
     */
    public Map<String, String> getDeviceInfo() {
        showLogD("POSBlueManager", "getDeviceInfo...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            byte[] oData = null;
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x83, (char) 0x02, oData, (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x83, (char) 0x02)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            byte A0 = recBytes[1];
            byte A1 = recBytes[2];
            if (A0 == 48 && A1 == 48) {
                retMap.put("0000", "0000");
                byte[] bLv = stripHeader(recBytes);
                ArrayList<TlvEntry> list = praseTLVStr(bLv);
                Map<String, String> tlvMap = tlvListToMap(list, 2);
                String DetailNO = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("01"))));
                String versionId = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("02"))));
                String ujNo = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("03"))));
                String hardWare = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("04"))));
                String batLevel = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("06"))));
                String rpVersion = "0";
                if (!isEmpty(tlvMap.get("09"))) {
                    rpVersion = new String(ByteToCharArray(hexString2ByteArray(tlvMap.get("09"))));
                }

                // drop 0xFF padding characters
                int iLen = batLevel.length();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < iLen; i++) {
                    char p = batLevel.charAt(i);
                    if (p != 0xFF) {
                        sb.append("" + p);
                    }
                }

                tlvMap.put("01", DetailNO);
                tlvMap.put("02", versionId);
                tlvMap.put("03", ujNo);
                tlvMap.put("04", hardWare);
                showLogD("POSBlueManager", "" + Double.parseDouble(rpVersion));
                if ("MP100-03-V1.2".equals(versionId) && Double.parseDouble(rpVersion) < 20181118) {
                    tlvMap.put("06", sb.toString().substring(4, sb.length()));
                } else {
                    tlvMap.put("06", sb.toString());
                }

                retMap.putAll(tlvMap);
                return retMap;
            } else {
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Builds its frame with buildFrameWithHeader, passing three fixed leading chars, the command
     * ids 0x1d/0x10 and the current sequence value. The reply body's values stay as hex.
     */
    public Map<String, String> getBatteryStatus() {
        showLogD("POSBlueManager", "getBatteryStatus...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            lastFrame = PinFormatter.buildFrameWithHeader('L', 'K', '/', (char) 0x1d, (char) 0x10, sequence, null, (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x1d, (char) 0x10)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            if (recBytes.length > 5) {
                byte A0 = recBytes[1];
                byte A1 = recBytes[2];
                if (A0 == 48 && A1 == 48) {
                    retMap.put("0000", "0000");
                    byte[] bLv = stripHeader(recBytes);
                    ArrayList<TlvEntry> list = praseTLVStr(bLv);
                    Map<String, String> tlvMap = tlvListToMap(list, 2);
                    if (tlvMap == null) {
                        retMap.put("0000", "0001");
                        return retMap;
                    }
                    String dzHex = tlvMap.get("01");
                    tlvMap.put("01", dzHex);
                    retMap.putAll(tlvMap);
                    return retMap;
                }
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Requests card data with command 0x81/0x01, sending fixed field values "06" and a 10-byte
     * pattern; reply values stay as hex.
     */
    public Map<String, String> getCardNumber() {
        showLogD("POSBlueManager", "getCardNumber...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            String sData01 = encodeTlv("01", "06");
            String sData02 = encodeTlv("02", "00000000ffffff000000");
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x81, (char) 0x01, hexString2ByteArray(sData01 + sData02), (char) 0x03);
            showLogD("POSBlueManager", "send::" + showResult16Str(lastFrame));
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x81, (char) 0x01)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            if (recBytes.length > 5) {
                byte A0 = recBytes[1];
                byte A1 = recBytes[2];
                if (A0 == 48 && A1 == 48) {
                    retMap.put("0000", "0000");
                    byte[] bLv = stripHeader(recBytes);
                    ArrayList<TlvEntry> list = praseTLVStr(bLv);
                    Map<String, String> tlvMap = tlvListToMap(list, 2);
                    if (tlvMap == null) {
                        retMap.put("0000", "0001");
                        return retMap;
                    }
                    retMap.putAll(tlvMap);
                    return retMap;
                }
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Read without synchronization from any thread; true while the connect worker runs.
     */
    public boolean isLinking() {
        return this.linking;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Sends command 0x82/0x06 with no body and renders the reply values as chars rather than hex.
     */
    public Map<String, String> getTag59Data() {
        showLogD("POSBlueManager", "get59...");
        Map<String, String> retMap = new HashMap<String, String>();
        if (!connected) {
            retMap.put("0000", "0004");
            return retMap;
        } else {
            nextSequence();
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x82, (char) 0x06, null, (char) 0x03);
            byte[] recBytes = sendFrame(lastFrame, 0);
            showLogD("POSBlueManager", "receiveRes::" + showResult16Str(recBytes));
            if (checkResponseStatus(retMap, recBytes, (char) 0x82, (char) 0x06)) {
                return retMap;
            }
            if (recBytes.length <= 5) {
                retMap.put("0000", "0001");
                return retMap;
            }
            if (recBytes.length > 5) {
                byte A0 = recBytes[1];
                byte A1 = recBytes[2];
                if (A0 == 48 && A1 == 48) {
                    retMap.put("0000", "0000");
                    byte[] bLv = stripHeader(recBytes);
                    ArrayList<TlvEntry> list = praseTLVStr(bLv);
                    Map<String, String> tlvMap = tlvListToMap(list, 1);
                    if (tlvMap == null) {
                        retMap.put("0000", "0001");
                        return retMap;
                    }

                    retMap.putAll(tlvMap);
                    return retMap;
                }
                retMap.put("0000", "0001");
            }

            return retMap;
        }
    }

    /**
     * Sends command 0x83/0x07 through the socket connection with a wait of 5 and reads no reply,
     * so true means only that the send call was made while connected.
     */
    public boolean sendReset() {
        if (!connected) {
            return false;
        } else {
            nextSequence();
            lastFrame = PinFormatter.buildFrame((char) 0x02, (char) 0x83, (char) 0x07, null, (char) 0x03);
            socketConnection.send(lastFrame, 5);
            return true;
        }
    }

    /**
     * On the socket path connected is not cleared here; the receiver's ACL-disconnect branch
     * clears it and notifies the listener when the link drops. The BLE path clears connected at
     * once and reports true.
     */
    public boolean disconnectDevice() {
        showLogD("BlueManager", "disconnectDevice...");
        boolean isDisconn = false;
        if (!useBle4) {
            isDisconn = socketConnection.disconnect();
        } else {
            connected = false;
            if (connectedDevice == null) {
                bleConnection.disconnect(null);
            } else {
                bleConnection.disconnect(connectedDevice.getAddress());
            }
            isDisconn = true;
        }

        return isDisconn;
    }

    /**
     * Returns null while not connected even if the last device object is still held, so callers
     * cannot act on a stale device.
     */
    public POSBleDevice getConnectedDevice() {
        return this.connected ? connectedDevice : null;
    }

    /**
     * Removes the bond of every paired device through the reflection helper. The count comes from
     * the set taken before the removals, and 0 is returned if an exception is thrown first.
     */
    public int unpairBondedDevices() {
        int iSize = 0;
        try {
            Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    BluetoothReflectUtils.removeBond(device.getClass(), device);
                }
            }
            showLog("POSBlueManager", "绑定设备的个数：" + pairedDevices.size());
            iSize = pairedDevices.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iSize;
    }
}
