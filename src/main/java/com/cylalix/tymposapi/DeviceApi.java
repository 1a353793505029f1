/*
 * Implements IDeviceApi as one shared facade over DeviceManager2 for a card terminal connected by
 * audio, Bluetooth or USB; most methods forward straight to the manager. On top of that it builds
 * hex payloads: channel commands that succeed only on a trailing 90 00 status, the script response
 * sent after online processing, identity TLV fields, and padded PIN data. readCard and
 * readCardWithQRCode run a fixed sequence: PN lookup, device info, swipe, an optional small-amount
 * no-PIN exemption, PIN entry with error-code mapping, trade-log capture and delegate callbacks.
 * Shared state links calls: qrCancelled ties requestQRcodePayResult to readCardWithQRCode,
 * pendingResponse ties the two ID-card commands, and tradeLog holds the last read's log.
 */
package com.cylalix.tymposapi;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.bluetoothsdk.util.Utils;
import com.cylalix.collectlog.trade.CollectTradeLog;
import com.cylalix.device.delegate.UpgradeListener;
import com.cylalix.device.facade.SalesSlip;
import com.cylalix.device.facade.TYDeviceType;
import com.cylalix.device.inter.AndroidDeviceApi;
import com.cylalix.device.utils.GPMethods;
import com.cylalix.device.utils.LogManager;
import com.cylalix.device.utils.TLV;
import com.cylalix.device.utils.TLVParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * getInstance caches one instance, but the constructor is public, and each direct construction
 * registers another error receiver and state receiver on the application context.
 */
public class DeviceApi implements IDeviceApi {

    String tag = DeviceApi.class.getSimpleName();
    private Context context = null;
    /**
     * Shared manager obtained in the constructor; the device operations in this class go through
     * it, so it must exist before any other method runs.
     */
    private DeviceManager2 deviceManager = null;
    /**
     * Used here only to build tradeLogger in the constructor.
     */
    private AndroidDeviceApi androidDeviceApi;
    private String defaultVersion = "03";
    /**
     * Holds the last string produced by buildDeviceParams, which connectDevice also sends to the
     * manager.
     */
    private String deviceParams = "";
    private BroadcastReceiver stateReceiver;
    private IntentFilter stateFilter;
    private BroadcastReceiver errorReceiver = null;
    /**
     * Opens a log file before each card read and turns it into the text stored in tradeLog
     * afterwards.
     */
    private CollectTradeLog tradeLogger;
    /**
     * Private preferences that back setParam and getParam.
     */
    private SharedPreferences preferences;
    /**
     * Filled by the first getInstance call and then reused; the Context passed to later calls is
     * ignored.
     */
    private static DeviceApi instance;
    /**
     * Stays null until readCard or readCardWithQRCode gets far enough to write a log; each such
     * read overwrites it, and getTradeLog returns it.
     */
    private String tradeLog = null;
    /**
     * Set once initDevice succeeds and never cleared in this class, so later initDevice calls skip
     * the device.
     */
    private boolean deviceInitialized = false;
    /**
     * Cleared at the start of readCardWithQRCode and set by requestQRcodePayResult; a PIN result
     * of 8005 then means a QR-payment cancel rather than a timeout.
     */
    private boolean qrCancelled = false;
    /**
     * Parsed with Long.valueOf in readCard. With the default "0" the no-PIN exemption never
     * applies, because it needs an amount above zero and no larger than this limit.
     */
    private String limitAmount = "0";
    /**
     * Optional callback target; every call to it below is guarded by a null check.
     */
    IDeviceDelegate delegate;
    /**
     * Passed to ErrorReceiver so that broadcasts carrying INTENT_ERROR are handled through this
     * handler.
     */
    private Handler handler = new MessageHandler(this);



    /**
     * Returns null without contacting the device unless the pin-pad result is the success code.
     * Otherwise it sends "3030" followed by a 91 element, any 71 script and any 72 script pulled
     * from the online result, and returns the device's answer.
     */
    @Override
    public String ICTradeResponse(String pinPadResult, String onlineProcessResult) {
        String str = null;			//最后的返回值
        // A plain "00" is passed through str2HexStr first, so that its converted form is what the
        // "3030" check below sees; any other value is compared as given.
        if ("00".equals(pinPadResult)) {
            pinPadResult = GPMethods.str2HexStr(pinPadResult);
        }

        if ("3030".equals(pinPadResult)) {
            String scriptBefore = "";
            String _91 = "";
            String _71 = "";
            String _72 = "";
            String scriptAfter = "";

            // The parser is told which tags to recognise. Only 91, 71 and 72 are read below, and
            // the other tags are parsed and ignored.
            String[] tagsOne = new String[]{"84",//dF Name
                    "9f26",
                    "9f27",
                    "9f10",
                    "9f37",
                    "9f36",
                    "95",
                    "9a",
                    "9c",
                    "9f02",
                    "5f2a",
                    "5f34",
                    "82",
                    "9f1a",
                    "9f03",
                    "9f33",
                    "9f34",
                    "9f35",
                    "9f1e",
                    "9f09",
                    "9f41",
                    "9b",
                    "50",
                    //以下是脚本执行结果
                    "91",
                    "71",
                    "72",
            };
            TLVParser tlvParser = new TLVParser(tagsOne);
            // The online result must be a non-empty string of even length, since str2bytes reads
            // it as hex pairs. Otherwise only the all-zero 91 placeholder is sent.
            if (onlineProcessResult != null && onlineProcessResult.length() > 0 && (onlineProcessResult.length() % 2 == 0)) {
                TLV[] tlvs = tlvParser.getTLVs(GPMethods.str2bytes(onlineProcessResult));
                // If a tag appears more than once, the later occurrence overwrites the earlier
                // one, because each match reassigns its variable.
                for (int i = 0; i < tlvs.length; i++) {
                    if ("91".equalsIgnoreCase(tlvs[i].getTag())) {
                        _91 = GPMethods.bytesToHexString(tlvs[i].getData());
                        // Forces the 91 value to exactly 20 hex characters (10 bytes), matching
                        // the 0a length in the "910a" prefix. For example, 8 bytes of data give 16
                        // characters and get four trailing zeros, while 12 bytes are cut to their
                        // first 10.
                        while (_91.length() < 20) {
                            _91 += "0";
                        }
                        if (_91.length() > 20) {
                            _91 = _91.substring(0, 20);
                        }
                        _91 = "910a" + _91;
                    }
                    if ("71".equalsIgnoreCase(tlvs[i].getTag())) {
                        _71 = GPMethods.bytesToHexString(tlvs[i].getData());
                        // Rebuilds the element as tag, then one length byte from getLen, then the
                        // data. Because of the byte cast, a length above 255 wraps around, for
                        // example 300 becomes 2c.
                        _71 = "71" + GPMethods.bytesToHexString(new byte[]{(byte) tlvs[i].getLen()}) + _71;
                    }
                    if ("72".equalsIgnoreCase(tlvs[i].getTag())) {
                        _72 = GPMethods.bytesToHexString(tlvs[i].getData());
                        _72 = "72" + GPMethods.bytesToHexString(new byte[]{(byte) tlvs[i].getLen()}) + _72;
                    }
                }
                //如果没有脚本，91要补空
                if (_91.length() == 0) {
                    // The placeholder keeps the same 910a layout as a real value, with ten zero
                    // bytes as the data.
                    _91 = "910a00000000000000000000";
                }

                // The order matters: 91 and 71 go before the results and 72 goes after them when
                // str1 is put together.
                scriptBefore = _91 + _71;
                scriptAfter = _72;
            } else {
                // Used when there is no usable online result, so no 71 or 72 script is sent.
                scriptBefore = "910a00000000000000000000";
            }
            String str1 = "3030" + scriptBefore + scriptAfter;
            // The device's reply is returned as is, and it may be null if the manager returns
            // null.
            str = deviceManager.tradeResponse(str1);
        }
        return str;
    }

    /**
     * Reads the PN as hex, converts it to bytes and casts each byte to one char to get readable
     * text. A null PN is passed through, and callers treat that as a failed lookup.
     */
    private String getDevicePNAsString() {
        String devicePN = deviceManager.getDevicePN();
        if (devicePN != null) {
            Log.e("devicePN：", devicePN);
            byte[] bytes = GPMethods.str2bytes(devicePN);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                stringBuffer.append((char) bytes[i]);
            }
            devicePN = stringBuffer.toString();
        }
        return devicePN;
    }

    /**
     * Sends the caller's string unchanged, unlike ICTradeResponse, which builds the payload
     * itself.
     */
    @Override
    public String tradeResponse(String response) {
        return deviceManager.tradeResponse(response);
    }

    @Override
    public boolean updateBatchFlowNum(String flowNum) {
        return deviceManager.updateBatchFlowNum(flowNum);
    }

    @Override
    public boolean updateMerTerNum(String merTerNum) {
        return deviceManager.updateMerTerNum(merTerNum);
    }


    @Override
    public void cancel() {
        deviceManager.cancel();
    }

    @Override
    public int transCommand(byte[] buffer, int length, byte[] respData, int timeout) {
        return deviceManager.transcommand(buffer, length, respData, timeout);
    }

    /**
     * Holds the last 10 bytes of a successful ID-card read reply, which the follow-up 0084000008
     * command returns without talking to the device.
     */
    byte[] pendingResponse;

    /**
     * Looks at the first five bytes of the command. A read-ID-card command goes to the device and
     * its reply is split; the follow-up command is answered locally from pendingResponse; anything
     * else is passed straight through.
     */
    @Override
    public int transCommandForIDCard(byte[] buffer, int length, byte[] respData, int timeout) {
        int len = 0;
        byte[] head = new byte[5];
        // The buffer must hold at least five bytes, or arraycopy throws before any command is
        // sent.
        System.arraycopy(buffer, 0, head, 0, 5);
        String headStr = Utils.bytesToHexString(head, 5);
        Log.d("WX", headStr);
        if (headStr.equals("008800520a")) {//读身份证命令
            len = deviceManager.transcommand(buffer, length, respData, timeout);
            if (len > 0) {
                byte[] resultData = new byte[len];
                System.arraycopy(respData, 0, resultData, 0, len);
                // The reply is split only when it ends in 90 00 and is longer than 10 bytes. Other
                // replies are returned whole with their original length.
                if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                    if (len > 10) {
                        pendingResponse = new byte[10];
                        // Example: a 30-byte reply keeps bytes 20 to 29 in pendingResponse,
                        // including the 90 00 status word, and the method returns 20.
                        byte[] bytes1 = new byte[len - 10];
                        System.arraycopy(resultData, 0, bytes1, 0, len - 10);
                        System.arraycopy(resultData, len - 10, pendingResponse, 0, 10);//末尾10字节留给下一条命令返回
                        System.arraycopy(bytes1, 0, respData, 0, 10);
                        Utils.bytesToHexString(respData, respData.length);
                        len = len - 10;
                    }
                }
            }
        } else if (headStr.equals("0084000008")) {//返回上一次保留的10字节
            // Depends on an earlier successful read command having filled pendingResponse, because
            // this branch copies from it directly and reports 10 bytes.
            System.arraycopy(pendingResponse, 0, respData, 0, 10);
            Utils.bytesToHexString(respData, respData.length);
            len = 10;
        } else {
            // Passed through: the return value is whatever transcommand reports.
            len = deviceManager.transcommand(buffer, length, respData, timeout);
        }
        return len;
    }


    @Override
    public boolean updateAID(String aid) {
        return deviceManager.updateAID(aid);
    }

    @Override
    public void setAllowLogPrint(boolean b) {
        LogManager.setAllowLogPrint(b);
    }

    /**
     * Creates the instance on the first call, which also registers the receivers, and returns the
     * cached one after that.
     */
    public static DeviceApi getInstance(Context context) {
        if(instance==null){
            instance = new DeviceApi(context);
        }
        return instance;
    }

    /**
     * The per-key flags from updateWorkKeys go both to the delegate and back to the caller,
     * unchanged.
     */
    @Override
    public boolean[] updateWorkingKey(String key, String mac, String pinKey) {
        boolean flag[] = deviceManager.updateWorkKeys(key, mac, pinKey);
        if (delegate != null) {
            delegate.onUpdateWorkingKey(flag);
        }
        return flag;
    }

    /**
     * Sends the bytes F0 B1 00 02 00 with a 300-byte reply buffer and a 3000 timeout. It returns
     * true only when the reply is non-empty and ends in 90 00; it returns false for no reply or
     * any other status.
     */
    @Override
    public boolean openDefaultChannel() {
        boolean result = false;
        String command = "F0B1000200";
        byte[] commands = GPMethods.str2bytes(command);
        byte[] responseData = new byte[300];
        int len = deviceManager.transcommand(commands, commands.length, responseData, 3000);
        if (len > 0) {
            byte[] resultData = new byte[len];
            System.arraycopy(responseData, 0, resultData, 0, len);
            if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same command as openDefaultChannel, except that byte 3 (0x02 in the default form) is
     * replaced by cid.
     */
    @Override
    public boolean openChannel(Byte cid) {
        boolean result = false;
        String command = "F0B1000200";
        byte[] commands = GPMethods.str2bytes(command);
        commands[3] = cid;
        byte[] responseData = new byte[300];
        int len = deviceManager.transcommand(commands, commands.length, responseData, 3000);
        if (len > 0) {
            byte[] resultData = new byte[len];
            System.arraycopy(responseData, 0, resultData, 0, len);
            if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Close counterpart of openDefaultChannel, using B2 in place of B1; byte 3 stays 0x02, and
     * success again needs a trailing 90 00.
     */
    @Override
    public boolean closeDefaultChannel() {
        boolean result = false;
        String command = "F0B2000200";
        byte[] commands = GPMethods.str2bytes(command);
        byte[] responseData = new byte[300];
        int len = deviceManager.transcommand(commands, commands.length, responseData, 3000);
        if (len > 0) {
            byte[] resultData = new byte[len];
            System.arraycopy(responseData, 0, resultData, 0, len);
            if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Byte 3 of the close command is replaced by cid, the same way openChannel does it.
     */
    @Override
    public boolean closeChannel(Byte cid) {
        boolean result = false;
        String command = "F0B2000200";
        byte[] commands = GPMethods.str2bytes(command);
        commands[3] = cid;
        byte[] responseData = new byte[300];
        int len = deviceManager.transcommand(commands, commands.length, responseData, 3000);
        if (len > 0) {
            byte[] resultData = new byte[len];
            System.arraycopy(responseData, 0, resultData, 0, len);
            if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the command from F0 C2 00 02 00 with byte 3 replaced by cid, and counts only a
     * trailing 90 00 as success.
     */
    @Override
    public boolean resetCard(Byte cid) {
        boolean result = false;
        String command = "F0C2000200";
        byte[] commands = GPMethods.str2bytes(command);
        commands[3] = cid;
        byte[] responseData = new byte[300];
        int len = deviceManager.transcommand(commands, commands.length, responseData, 3000);
        if (len > 0) {
            byte[] resultData = new byte[len];
            System.arraycopy(responseData, 0, resultData, 0, len);
            if (resultData[len - 2] == (byte) 0x90 && resultData[len - 1] == (byte) 0x00) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean upgrade(byte[] data, UpgradeListener listener) {
        return deviceManager.upgradeDevice(data, listener);
    }

    /**
     * Gets the shared manager first, because both androidDeviceApi and tradeLogger come from it.
     * It then registers the error and Bluetooth-state receivers on the application context, so
     * they stay registered after an activity context goes away.
     */
    public DeviceApi(Context context) {
        this.context = context;
        deviceManager = DeviceManager2.getInstance(this.context);
        deviceManager.setDebugLevel(true, false, false);
        androidDeviceApi = deviceManager.getAndroidDeviceApi();
        errorReceiver = new ErrorReceiver(handler);
        IntentFilter filter = new IntentFilter("INTENT_ERROR");
        // With priority -1000, an ordered broadcast of INTENT_ERROR reaches this receiver after
        // receivers that have higher priorities.
        filter.setPriority(-1000);
        this.context.getApplicationContext().registerReceiver(errorReceiver, filter);
        stateReceiver = new StateReceiver(this);
        stateFilter = new IntentFilter();
        // Watches Bluetooth link drops and adapter on/off changes, and passes them to
        // StateReceiver with this instance.
        stateFilter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.getApplicationContext().registerReceiver(stateReceiver, stateFilter);
        tradeLogger = new CollectTradeLog(context, androidDeviceApi, true);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read these preferences.
        preferences = context.getSharedPreferences("kuaiqian_param", 0);
    }


    @Override
    public boolean confirmTransaction() {
        return deviceManager.confirmTransaction();
    }

    @Override
    public boolean confirmTransaction(String resultData) {
        return deviceManager.confirmTransaction(resultData);
    }

    @Override
    public String getBatchFlowNum() {
        return deviceManager.getBatchFlowNum();
    }

    /**
     * Drops the first six characters of the batch-flow number. For example, "123456000789" gives
     * "000789". A non-null value shorter than six characters makes substring throw.
     */
    @Override
    public String getBatchFlowNumTail() {
        String batchFlowNum = deviceManager.getBatchFlowNum();
        if (batchFlowNum != null) {
            batchFlowNum = batchFlowNum.substring(6);
        }
        return batchFlowNum;
    }

    /**
     * Writes six zeros in front of the tail, so a read-then-write round trip replaces the first
     * six characters with zeros.
     */
    @Override
    public boolean updateBatchFlowNumTail(String flowNumTail) {
        return deviceManager.updateBatchFlowNum("000000" + flowNumTail);
    }

    @Override
    public boolean printSalesSlip(SalesSlip salesSlip, HashMap extraInfo, byte orientation) {
        return deviceManager.printSalesSlip(salesSlip, extraInfo, orientation);
    }

    @Override
    public boolean printCustomSalesSlip(byte orientation, Object salesSlip) {
        return deviceManager.printCustomSalesSlip(orientation, salesSlip);
    }

    @Override
    public HashMap getMerTerNum() {
        return deviceManager.getMerTerNum();
    }

    //初始化设备
    @Override
    public boolean initDevice(String serialInterfaceNum) {
        // Returns false for a null or empty name. An unknown name still goes to the manager with
        // type null on the first call.
        boolean result = true;
        if (TextUtils.isEmpty(serialInterfaceNum)) {
            result = false;
        } else {
            TYDeviceType type = null;
            if ("AudioDevice".equals(serialInterfaceNum)) {
                type = TYDeviceType.AUDIO_DEVICE;
            } else if ("BlueToothDevice".equals(serialInterfaceNum)) {
                type = TYDeviceType.BT_DEVICE;
            } else if ("USBDevice".equals(serialInterfaceNum)) {
                type = TYDeviceType.USB_DEVICE;
            }
            // Once a call has succeeded, later calls return true without touching the device, even
            // if they name a different interface.
            if (!deviceInitialized) {
                result = deviceManager.initDevice(type);
                if (result) {
                    deviceInitialized = true;
                }
            }
        }
        return result;
    }


    @Override
    public void setDelegate(IDeviceDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    @Override
    public void setParam(String key, String value) {
        // commit writes the value synchronously; its success result is ignored here.
        preferences.edit().putString(key, value).commit();
    }


    /**
     * On a successful connect it first builds and sends the device parameters, then notifies the
     * delegate. The delegate is notified on failure too.
     */
    @Override
    public boolean connectDevice(String deviceNum) {
        boolean result = deviceManager.connectDevice(deviceNum, true);
        if (result) {//连接成功
            // Version 0 makes buildDeviceParams use OP_state "00".
            String deviceParams = buildDeviceParams(0);
            deviceManager.setDeviceParams(deviceParams);
        }

        if (delegate != null) {
            delegate.onConnectedDevice(result);
        }

        return result;
    }

    /**
     * The delegate gets the manager's result, whether the disconnect succeeded or not.
     */
    @Override
    public boolean disconnectDevice() {
        boolean result = deviceManager.disconnectDevice();
        if (delegate != null) {
            delegate.onDisconnectedDevice(result);
        }

        return result;
    }

    @Override
    public boolean updateRID(String rid) {
        return deviceManager.updateRID(rid);
    }

    //获取密钥更新状态：主密钥、工作密钥
    @Override
    public boolean[] isKeyUpdate() {
        // The returned array holds the main-key flag at index 0 and the work-key flags from index
        // 1. Any exception leaves the array as it stood when the exception was thrown, with unset
        // entries false.
        boolean[] b = new boolean[4];
        try {
            boolean mainKeyUpdated = deviceManager.queryMainKeyUpdated();
            boolean[] workKeysUpdated = deviceManager.queryWorkKeysUpdated();
            b[0] = mainKeyUpdated;
            // If the manager returns more than three work-key flags, arraycopy throws; the catch
            // then leaves b[0] set and the rest false.
            System.arraycopy(workKeysUpdated, 0, b, 1, workKeysUpdated.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public int queryPower() {
        return deviceManager.queryPower();
    }

    @Override
    public boolean isConnected() {
        return deviceManager.isDeviceConnected();
    }


    /**
     * A 12-byte key becomes 24 hex characters, which are rebuilt as the first 8 bytes, the first 8
     * bytes again and the last 4 bytes: 40 characters (20 bytes). Any result is then capped at 56
     * hex characters (28 bytes).
     */
    @Override
    public boolean updateMainKey(byte[] keys) {
        String hexKey = GPMethods.bytesToHexString(keys);

        if (keys != null && keys.length == 12) {
            // Example: bytes A1..A8 B1..B4 become A1..A8 A1..A8 B1..B4.
            hexKey = hexKey.substring(0, 16) + hexKey.substring(0, 16) + hexKey.substring(16, 24);
        }

        if (hexKey.length() > 56) {
            hexKey = hexKey.substring(0, 56);
        }

        //更新主密钥
        return deviceManager.updateMainKey(hexKey);
    }


    /**
     * Runs a swipe with amount "0" and returns only its cardNumber entry. It returns null when the
     * swipe yields no map or throws.
     */
    @Override
    public String readCardNumber() {
        try {
            String txnType = "0";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String dateStr = dateFormat.format(new Date());
            // Drops the century, so the timestamp is yyMMddHHmmss, for example 12 characters taken
            // from a 14-character date.
            String timestamp = dateStr.substring(2);

            byte transType = (byte) (0);
            byte validRanges = (byte) (100);
            HashMap<String, String> result = deviceManager.swipeCard(txnType, timestamp, transType, validRanges);
            if (result != null) {
                return result.get("cardNumber");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getDeviceSN() {
        return deviceManager.getDeviceSN();
    }

    @Override
    public String getDeviceCSN() {
        return deviceManager.getDeviceCSN();
    }

    /**
     * Joins the sub-application parameters and the version with a newline. It returns null only
     * when both are null; if only one is null, the text "null" appears in its place.
     */
    public String getDeviceSubApplicationParams() {
        String deviceVersion = deviceManager.getDeviceVersion();
        Log.d(tag, "deviceVersion：" + deviceVersion);
        String subAppParam = deviceManager.getDeviceSubApplicationParams();
        Log.d(tag, "subAppParam：" + subAppParam);
        if (subAppParam == null && deviceVersion == null) {
            return null;
        }
        return subAppParam + "\n" + deviceVersion;
    }


    /**
     * Builds the device-parameter string from defaults and, when the device reports them, from
     * fixed offsets in its sub-application data. The result is also stored in deviceParams.
     */
    private String buildDeviceParams(int version) {
        String templateCode = "F0F1A6EB";
        String OP_state = "80";

        String mMaxSessionsPerKeyNum = "00";
        String mMaxCardSlots = "00";
        String mMaxCardsBatchInsert = "01";
        String mMaxDisplayCharacters = "07";
        String mICCMsgOnScreen = "00";
        // Any version of 0 or less gives "00"; anything else keeps "80". The only caller shown
        // passes 0.
        if (version <= 0) {
            OP_state = "00";
        }

        try {
            String subApplicationInfo = deviceManager.getDeviceSubApplicationParams();
            Log.d(tag, "subApplicationInfo:" + subApplicationInfo);
            if (subApplicationInfo != null && subApplicationInfo.length() > 0) {
                // i is the reported length minus four. It decides below whether the display-width
                // field at offset 220 is read.
                int i = subApplicationInfo.length() - 4;
                // Offsets count hex characters, so 8 to 16 is four bytes. A string too short for
                // any of these offsets throws into the catch.
                templateCode = subApplicationInfo.substring(8, 16);//模板编号
                String mMaxKeyNum = subApplicationInfo.substring(18, 20);
                // Characters 22 to 54 hold sixteen 2-character flags, each of which is compared
                // with mMaxKeyNum.
                String Mk_flag = subApplicationInfo.substring(22, 54);
                int count = 0;
                //统计16个标志中与mMaxKeyNum相同的个数
                for(int k = 0; k < 16; k ++){
                    String MK_0 = Mk_flag.substring(k*2,k*2+2);
                    if(mMaxKeyNum.equals(MK_0)){
                        count++;
                    }
                }
                // count runs from 0 to 16 and is written as two hex digits: 5 becomes "05", 11
                // becomes "0b" and 16 becomes "10".
                if(count<16){
                    mMaxSessionsPerKeyNum = "0"+Integer.toHexString(count);
                } else {
                    mMaxSessionsPerKeyNum = Integer.toHexString(count);
                }
                mMaxCardSlots = subApplicationInfo.substring(54, 56);//最大可支持卡座数量
                mICCMsgOnScreen = subApplicationInfo.substring(58, 60);
                mMaxCardsBatchInsert = subApplicationInfo.substring(62, 64);//支持批量插卡的最大卡座数量
                // Example: a 200-character string gives i = 196, which is below 222, so the
                // default "07" is used. A string of 226 or more characters is read at 220 to 222.
                if (222 > i) {
                    mMaxDisplayCharacters = "07";
                } else {
                    mMaxDisplayCharacters = subApplicationInfo.substring(220, 222);//显示最大字符数量
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mMaxSessionsPerKeyNum appears three times in this fixed order, so the layout is
        // template, state, that count, slots, ICC message, count, count, display width, batch
        // slots.
        String fieldTwelve = templateCode + OP_state + mMaxSessionsPerKeyNum + mMaxCardSlots + mICCMsgOnScreen + mMaxSessionsPerKeyNum + mMaxSessionsPerKeyNum + mMaxDisplayCharacters + mMaxCardsBatchInsert;
        Log.d(tag, "deviceParams:" + fieldTwelve);
        deviceParams = fieldTwelve;
        return fieldTwelve;
    }

    /**
     * 功能描述 右对齐左补0
     *
     * @param str 待处理字符串
     * @param num 目标字节数
     */
    public static String leftPadZeros(String str, int num) {
        // num counts bytes, so the target length is 2 * num characters. For example, ("37", 2)
        // gives "0037". A string that is already long enough is returned unchanged.
        num = 2 * num - str.length();
        String strleft = "";
        for (int j = 0; j < num; j++) {
            strleft += "0";
        }
        str = strleft + str;
        return str;
    }

    /**
     * 终端证书：
     * 04deviceType
     * 05KSN
     * 06factor
     * 07cipher
     * 08subVersion
     */
    private String buildKsnTlv(HashMap hashMap) {
        // Wraps five sub-elements tagged 04 to 08 under 5049. Each sub-element gets a one-byte hex
        // length, and the total length is written as three decimal digits converted by str2HexStr.
        // A missing key makes length() throw, and the empty catch then returns null.
        String result = null;
        try {
            String tag = "5049";

            String deviceType = (String) hashMap.get("deviceType");
            // Length in bytes is half the hex length: a 4-character deviceType gives 02. Values
            // over 255 bytes wrap because of the byte cast.
            String deviceTypeBytesLen = GPMethods.bytesToHexString(new byte[]{(byte) (deviceType.length() / 2)});
            String V1 = "04" + deviceTypeBytesLen + deviceType;

            String KSN = (String) hashMap.get("ksn");
            String KSNBytesLen = GPMethods.bytesToHexString(new byte[]{(byte) (KSN.length() / 2)});
            String V2V3N = "05" + KSNBytesLen + KSN;

            String factor = (String) hashMap.get("factor");
            String factorBytesLen = GPMethods.bytesToHexString(new byte[]{(byte) (factor.length() / 2)});
            String V4 = "06" + factorBytesLen + factor;

            String cipher = (String) hashMap.get("cipher");
            String cipherBytesLen = GPMethods.bytesToHexString(new byte[]{(byte) (cipher.length() / 2)});
            String V5 = "07" + cipherBytesLen + cipher;

            String subVersion = (String) hashMap.get("subVersion");
            String subVersionBytesLen = GPMethods.bytesToHexString(new byte[]{(byte) (subVersion.length() / 2)});
            String NNA = "08" + subVersionBytesLen + subVersion;

            String vale = V1 + V2V3N + V4 + V5 + NNA;
            int n = (vale.length()) / 2;
            // Example: a value of 45 bytes becomes the text "045" before str2HexStr converts it.
            String strLen = GPMethods.str2HexStr(this.padLeadingZerosMod3(String.valueOf(n)));
            result = tag + strLen + vale;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Works like buildKsnTlv, but every sub-element and the outer 4132 element take a three-digit
     * decimal length passed through str2HexStr. The whole string is then prefixed by its own byte
     * count as four decimal digits. A missing key makes the method return null.
     */
    private String buildTlvHex(HashMap hashMap) {
        /*格式
         4132 + 长度 + 3031deviceType 3032KSN 3033factor 3034cipher 3035subVersion
        */
        String result = null;
        try {
            String tag = "4132";
            String strLen = "";
            String vale = "";

            String V1 = "3031";
            String V2V3N = "3032";
            String V4 = "3033";
            String V5 = "3034";
            String NNA = "3035";

            String deviceTypeStr = (String) hashMap.get("deviceType");
            // Example: a 10-character deviceType is 5 bytes, which becomes "005" before
            // conversion.
            strLen = GPMethods.str2HexStr(this.padLeadingZerosMod3(String.valueOf(deviceTypeStr.length() / 2)));
            V1 += strLen + deviceTypeStr;

            String ksn = (String) hashMap.get("ksn");
            strLen = GPMethods.str2HexStr(padLeadingZerosMod3(String.valueOf(ksn.length() / 2)));
            V2V3N += strLen + ksn;

            String factor = (String) hashMap.get("factor");
            strLen = GPMethods.str2HexStr(padLeadingZerosMod3(String.valueOf(factor.length() / 2)));
            V4 += strLen + factor;

            String cipher = (String) hashMap.get("cipher");
            strLen = GPMethods.str2HexStr(padLeadingZerosMod3(String.valueOf(cipher.length() / 2)));
            V5 += strLen + cipher;

            String subVersion = (String) hashMap.get("subVersion");
            strLen = GPMethods.str2HexStr(padLeadingZerosMod3(String.valueOf(subVersion.length() / 2)));
            NNA += strLen + subVersion;

            vale = V1 + V2V3N + V4 + V5 + NNA;
            strLen = GPMethods.str2HexStr(padLeadingZerosMod3(String.valueOf(vale.length() / 2)));
            tag += strLen + vale;

            int nANLen = (tag.length()) / 2;
            // Two bytes means four digits, so a 100-character tag string (50 bytes) gets the
            // prefix "0050".
            return leftPadZeros(String.valueOf(nANLen), 2) + tag;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 不足8的倍数补空格
     */
    private String padWithSpaces(String str) {
        // Pads to the next multiple of 8. For example, "123" gets five spaces to reach 8
        // characters, while lengths 0, 8 or 16 get nothing because i is then 8.
        int i = 8 - str.length() % 8;
        if (i != 8) {
            String s = "";
            for (int j = 0; j < i; j++) {
                s += " ";
            }
            str += s;
        }
        return str;
    }

    /**
     * 不足3的倍数前补0
     */
    private String padLeadingZerosMod3(String str) {
        // Pads to the next multiple of 3: "7" becomes "007", "12" becomes "012", "123" is
        // unchanged and "1234" becomes "001234".
        int i = 3 - str.length() % 3;
        if (i != 3) {
            String s = "";
            for (int j = 0; j < i; j++) {
                s += "0";
            }
            str = s + str;
        }
        return str;
    }

    /**
     * Returns whatever the last readCard or readCardWithQRCode wrote, or null if neither has
     * written a log.
     */
    @Override
    public String getTradeLog() {
        return tradeLog;
    }

    /**
     * A plain swipe with no PN check, PIN entry or trade log. An amount that is null or longer
     * than 12 characters returns null without any delegate calls.
     */
    @Override
    public HashMap onlyReadCard(String amount, String timestamp, byte transType, byte validRanges, Object... params) {
        HashMap<String, String> result;
        if (amount != null && amount.length() <= 12) {
            if (delegate != null) {
                delegate.onWaitingcard();
            }
            result = deviceManager.swipeCard(amount, timestamp, transType, validRanges, params);
            // A successful read whose service code starts with 2 or 6 is also reported to
            // onDownGradeTransaction, before the usual card-data callback.
            if (delegate != null && result != null && "9000".equals(result.get("errorCode")) && result.get("serviceCode") != null && ((result.get("serviceCode").startsWith("2")) || (result.get("serviceCode").startsWith("6")))) {
                delegate.onDownGradeTransaction(result);
            }
            if (delegate != null) {
                // This callback fires even when the swipe returned null.
                delegate.onReadCardData(result);
            }
        } else {
            Log.d(tag, "amount is not consistent with format");
            result = null;
        }
        return result;
    }


    /**
     * Full card read. It checks the amount, gets the PN, reads device info, swipes, applies the
     * no-PIN limit or asks for a PIN, and maps PIN errors into errorCode. It then stores the trade
     * log and calls onReadCard. A null PN returns null with no callbacks and no log.
     */
    @Override
    public HashMap readCard(String amount, String timestamp, byte transType, byte validRanges, Object... params) {
        HashMap<String, String> result = null;

        if (amount != null && amount.length() <= 12) {
            // The amount length was checked above; here the PN must be readable, and it is used
            // below to choose the PIN path when the device reports no info.
            String pnNum = getDevicePNAsString();
            if (pnNum == null) {
                Log.d(tag, "pn number is null");
            } else {
                Log.d(tag, "pnNum:" + pnNum);
                // A null map means the device gives no info, and the PN then decides the path
                // below. Otherwise the isKeyboard entry decides.
                HashMap hashMap = deviceManager.getDeviceInfo();

                //等待并读取银行卡
                if (delegate != null) {
                    delegate.onWaitingcard();
                }

                //开启Log
                String mLogFileName = tradeLogger.openTradeLog();

                // The log file was opened just before the swipe, so the trade log covers the swipe
                // and any PIN entry.
                result = deviceManager.swipeCard(amount, timestamp, transType, validRanges, params);
                if (delegate != null && result != null && "9000".equals(result.get("errorCode")) && result.get("serviceCode") != null && ((result.get("serviceCode").startsWith("2")) || (result.get("serviceCode").startsWith("6")))) {
                    delegate.onDownGradeTransaction(result);
                }
                //超过限额的判断
                long limitLong = Long.valueOf(limitAmount);
                // Both values are parsed after every swipe, even failed ones. An amount or limit
                // that is not a decimal number throws NumberFormatException, which this method
                // does not catch.
                long amountLong = Long.valueOf(amount);

                if (hashMap == null) {
                    // A PN ending in 63250 skips the read check and PIN entry here, so the swipe
                    // result goes straight to logging and onReadCard.
                    if (!pnNum.endsWith("63250")) {
                        if (result != null && "9000".equals(result.get("errorCode"))) {
                            if (delegate != null) {
                                Log.d(tag, "onReadCardData");
                                delegate.onReadCardData(result);
                            }

                            /*判断是否小额、免密免签的判断*/
                            if (result.get("cardType").equals("02") && (limitLong >= amountLong) && (amountLong > 0)) {
                                // Example: limitAmount "30000" and amount "000000010000" give
                                // 10000 <= 30000 and 10000 > 0, so a cardType 02 card skips the
                                // PIN. The log is written and onReadCard fires before the early
                                // return.
                                result.put("isNoPinAndNoSign", "01");//免密免签
                                tradeLog = tradeLogger.getTradeLog(getVersion(), result.get("errorCode"), mLogFileName);
                                if (delegate != null) {
                                    delegate.onReadCard(result);
                                }
                                return result;
                            }
                            // "00" marks that a PIN is required; it is set before the PIN request,
                            // so it stays even if that request fails.
                            result.put("isNoPinAndNoSign", "00");

                            //需要输入密码
                            HashMap pinResult = deviceManager.getEncPinblock(null, (byte) 0);
                            // Device PIN codes become the caller's error codes: 9000 adds pin and,
                            // if present, pinRandom. 8005 becomes 0015, 0021 becomes 0016, 0020
                            // becomes 0010, any other code becomes 0014, and no answer at all
                            // becomes 0013.
                            if (pinResult != null) {
                                Log.d(tag, "pinErrorCode:" + (String) pinResult.get("pinErrorCode"));
                                if ("9000".equals(pinResult.get("pinErrorCode"))) {
                                    //获取到了密码
                                    result.put("pin", (String) pinResult.get("encPinblock"));
                                    String generalRandom = (String) pinResult.get("generalRandom");
                                    if (generalRandom.length() != 0) {
                                        Log.d(tag, "有随机数");
                                        result.put("pinRandom", generalRandom);
                                    }
                                } else {
                                    //pinErrorCode错误码的映射
                                    if ("8005".equals(pinResult.get("pinErrorCode"))) {
                                        //取消操作或超时
                                        result.put("errorCode", "0015");
                                    } else if ("0021".equals(pinResult.get("pinErrorCode"))) {
                                        //无密码
                                        result.put("errorCode", "0016");
                                    } else if ("0020".equals(pinResult.get("pinErrorCode"))) {
                                        //设备错误、接口错误或输入错误
                                        result.put("errorCode", "0010");
                                    } else {
                                        result.put("errorCode", "0014");
                                    }
                                }
                            } else {
                                Log.d(tag, "get pin failed!");
                                result.put("errorCode", "0013");
                            }
                        } else {
                            Log.d(tag, "get card infomation failed!");
                        }
                    }
                } else {
                    // Only an isKeyboard value of "1" leads to PIN entry on the device; any other
                    // value returns the swipe result without a PIN.
                    if ("1".equals((String) hashMap.get("isKeyboard"))) {//机身密码键盘
                        if (result != null && "9000".equals(result.get("errorCode"))) {
                            if (delegate != null) {
                                delegate.onReadCardData(result);
                            }

                            /*判断是否小额、免密免签的判断*/
                            if (result.get("cardType").equals("02") && (limitLong >= amountLong) && (amountLong > 0)) {
                                result.put("isNoPinAndNoSign", "01");//免密免签
                                tradeLog = tradeLogger.getTradeLog(getVersion(), result.get("errorCode"), mLogFileName);
                                if (delegate != null) {
                                    delegate.onReadCard(result);
                                }
                                return result;
                            }
                            result.put("isNoPinAndNoSign", "00");

                            //需要输入密码
                            HashMap pinResult = deviceManager.getEncPinblock(null, (byte) 0);
                            if (pinResult != null) {
                                Log.d(tag, "pinErrorCode:" + (String) pinResult.get("pinErrorCode"));
                                if ("9000".equals(pinResult.get("pinErrorCode"))) {
                                    //获取到了密码
                                    result.put("pin", (String) pinResult.get("encPinblock"));
                                    String generalRandom = (String) pinResult.get("generalRandom");
                                    if (generalRandom.length() != 0) {
                                        Log.d(tag, "有随机数");
                                        result.put("pinRandom", generalRandom);
                                    }
                                } else {
                                    //pinErrorCode错误码的映射
                                    if ("8005".equals(pinResult.get("pinErrorCode"))) {
                                        //取消操作或超时
                                        result.put("errorCode", "0015");
                                    } else if ("0021".equals(pinResult.get("pinErrorCode"))) {
                                        //无密码
                                        result.put("errorCode", "0016");
                                    } else if ("0020".equals(pinResult.get("pinErrorCode"))) {
                                        //设备错误、接口错误或输入错误
                                        result.put("errorCode", "0010");
                                    } else {
                                        result.put("errorCode", "0014");
                                    }
                                }
                            } else {
                                Log.d(tag, "get pin failed!");
                                result.put("errorCode", "0013");
                            }
                        } else {
                            Log.d(tag, "get card infomation failed!");
                        }
                    }
                }

                // Reached on every path except the no-PIN early return. The error code logged is
                // the one in result after the PIN mapping, or null.
                tradeLog = tradeLogger.getTradeLog(getVersion(), result != null ? result.get("errorCode") : null, mLogFileName);

                if (delegate != null) {
                    // onReadCard can receive null when the swipe returned nothing.
                    delegate.onReadCard(result);
                }

            }
        } else {
            Log.d(tag, "amount is not consistent with format");
        }


        return result;
    }

    /**
     * Same flow as readCard, but the swipe also shows a QR code, there is no no-PIN limit check,
     * and a PIN timeout after requestQRcodePayResult returns null.
     */
    @Override
    public HashMap readCardWithQRCode(String amount, String timestamp, byte transType, byte validRanges, String qrcodeTag, String qrcodeData, Object... params) {
        HashMap<String, String> result = null;
        //显示二维码信息
        String qrcodeInfo = null;

        // Mode 2 is checked first; only when it returns true is the QR payload built. Otherwise
        // qrcodeInfo stays null and the swipe goes ahead without it.
        if (deviceManager.requestQRcodePayResult((byte) 2, null, 0)) {
            String qrcodeHex = GPMethods.str2HexStr(qrcodeData);//二维码数据（原始数据）转换为Hex
            // The length byte counts one byte more than the hex data. For example, 20 characters
            // of data give 20 bytes and a length byte of 0x15 (21).
            qrcodeInfo = GPMethods.bytesToHexString(new byte[]{(byte) (qrcodeHex.length() / 2 + 1)}) + qrcodeTag + qrcodeHex;
        }

        //设置标志位（是否被取消）
        qrCancelled = false;

        // qrCancelled has just been cleared, so only a requestQRcodePayResult call made while this
        // read runs can make the 8005 check below return null.
        if (amount != null && amount.length() <= 12) {
            String pnNum = getDevicePNAsString();
            if (pnNum == null) {
                Log.d(tag, "pn number is null");
            } else {
                Log.d(tag, "pnNum:" + pnNum);
                HashMap hashMap = deviceManager.getDeviceInfo();

                //等待并读取银行卡
                if (delegate != null) {
                    delegate.onWaitingcard();
                }

                //开启Log
                String mLogFileName = tradeLogger.openTradeLog();

                // qrcodeInfo may be null here if the mode-2 check failed above.
                result = deviceManager.swipeCardWithQR(amount, timestamp, transType, validRanges, qrcodeInfo, params);
                if(delegate != null && result != null && "9000".equals(result.get("errorCode")) && result.get("serviceCode") != null && ((result.get("serviceCode").startsWith("2")) || (result.get("serviceCode").startsWith("6")))){
                    delegate.onDownGradeTransaction(result);
                }

                // Unlike readCard, a successful read here goes straight to PIN entry and never
                // sets isNoPinAndNoSign.
                if (hashMap == null) {
                    if (!pnNum.endsWith("63250")) {
                        if (result != null && "9000".equals(result.get("errorCode"))) {
                            if (delegate != null) {
                                Log.d(tag, "onReadCardData");
                                delegate.onReadCardData(result);
                            }

                            //需要输入密码
                            HashMap pinResult = deviceManager.getEncPinblock(null, (byte) 0);
                            if (pinResult != null) {
                                Log.d(tag, "pinErrorCode:" + (String) pinResult.get("pinErrorCode"));
                                if ("9000".equals(pinResult.get("pinErrorCode"))) {
                                    //获取到了密码
                                    result.put("pin", (String) pinResult.get("encPinblock"));
                                    String generalRandom = (String) pinResult.get("generalRandom");
                                    if (generalRandom.length() != 0) {
                                        Log.d(tag, "有随机数");
                                        result.put("pinRandom", generalRandom);
                                    }
                                } else {
                                    //pinErrorCode错误码的映射
                                    if ("8005".equals(pinResult.get("pinErrorCode"))) {
                                        // A cancel caused by requestQRcodePayResult returns null
                                        // before the trade log is stored and before onReadCard
                                        // fires.
                                        if (qrCancelled) {
                                            //交易取消
                                            return null;
                                        } else {
                                            //取消操作或超时
                                            result.put("errorCode", "0015");
                                        }
                                    } else if ("0021".equals(pinResult.get("pinErrorCode"))) {
                                        //无密码
                                        result.put("errorCode", "0016");
                                    } else if ("0020".equals(pinResult.get("pinErrorCode"))) {
                                        //设备错误、接口错误或输入错误
                                        result.put("errorCode", "0010");
                                    } else {
                                        result.put("errorCode", "0014");
                                    }
                                }
                            } else {
                                Log.d(tag, "get pin failed!");
                                result.put("errorCode", "0013");
                            }
                        } else {
                            Log.d(tag, "get card infomation failed!");
                        }
                    }
                } else {
                    if ("1".equals((String) hashMap.get("isKeyboard"))) {//机身密码键盘
                        if (result != null && "9000".equals(result.get("errorCode"))) {
                            if (delegate != null) {
                                delegate.onReadCardData(result);
                            }

                            //需要输入密码
                            HashMap pinResult = deviceManager.getEncPinblock(null, (byte) 0);

                            if (pinResult != null) {
                                Log.d(tag, "pinErrorCode:" + (String) pinResult.get("pinErrorCode"));
                                if ("9000".equals(pinResult.get("pinErrorCode"))) {
                                    //获取到了密码
                                    result.put("pin", (String) pinResult.get("encPinblock"));
                                    String generalRandom = (String) pinResult.get("generalRandom");
                                    if (generalRandom.length() != 0) {
                                        Log.d(tag, "有随机数");
                                        result.put("pinRandom", generalRandom);
                                    }
                                } else {
                                    //pinErrorCode错误码的映射
                                    if ("8005".equals(pinResult.get("pinErrorCode"))) {
                                        if (qrCancelled) {
                                            //交易取消
                                            return null;
                                        } else {
                                            //取消操作或超时
                                            result.put("errorCode", "0015");
                                        }
                                    } else if ("0021".equals(pinResult.get("pinErrorCode"))) {
                                        //无密码
                                        result.put("errorCode", "0016");
                                    } else if ("0020".equals(pinResult.get("pinErrorCode"))) {
                                        //设备错误、接口错误或输入错误
                                        result.put("errorCode", "0010");
                                    } else {
                                        result.put("errorCode", "0014");
                                    }
                                }
                            } else {
                                Log.d(tag, "get pin failed!");
                                result.put("errorCode", "0013");
                            }
                        } else {
                            Log.d(tag, "get card infomation failed!");
                        }
                    }
                }

                // The error code logged is the one after the PIN mapping, or null when the swipe
                // produced no map.
                tradeLog = tradeLogger.getTradeLog(getVersion(), result != null ? result.get("errorCode") : null, mLogFileName);
                if (delegate != null) {
                    delegate.onReadCard(result);
                }

            }
        } else {
            Log.d(tag, "amount is not consistent with format");
        }


        return result;
    }

    @Override
    public String getParam(String param) {
        // A key that was never set returns "" instead of null.
        return preferences.getString(param, "");
    }

    @Override
    public String getVersion() {
        // A fixed string that also goes into every trade log entry.
        return "V1.00.00.R6822";
    }

    @Override
    public boolean hasDeviceSN() {
        // True when the manager returns any non-null SN; false if it returns null or throws.
        boolean result = false;

        try {
            String deviceSN = deviceManager.getDeviceSN();
            if (deviceSN != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public HashMap getPosInfo() {
        // Returns a map with sn and isKeyboard. If a step throws, the map keeps only the entries
        // added before it.
        HashMap result = new HashMap();

        try {
            String deviceSN = deviceManager.getDeviceSN();
            HashMap hashMap = deviceManager.getDeviceInfo();
            result.put("sn", deviceSN);
            String isKeyboard = null;
            if (hashMap == null) {
                String pn = getDevicePNAsString();
                // Without device info, a PN containing "6325" anywhere counts as having no device
                // keypad. A null PN throws into the catch, leaving only sn.
                if (pn.contains("6325")) {
                    isKeyboard = "0";
                } else {
                    isKeyboard = "1";
                }
            } else {
                isKeyboard = (String) hashMap.get("isKeyboard");
            }

            result.put("isKeyboard", isKeyboard);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    public boolean hasDeviceCSN() {
        // True for any non-null CSN; false if the manager returns null or throws.
        boolean result = false;

        try {
            String deviceCSN = deviceManager.getDeviceCSN();
            if (deviceCSN != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public HashMap getDeviceIdentifyInfo() {
        return deviceManager.getDeviceIdentifyInfo();
    }

    @Override
    public HashMap getDeviceKSNInfo() {
        // Returns null when the device has no KSN, or when a non-null subversion contains no 'R'.
        // Otherwise the map holds the KSN, the device type, the subversion padded with spaces then
        // hex-encoded, the old-device flag and two fixed hex constants.
        HashMap result = new HashMap();
        String ksn = deviceManager.getDeviceKSN();
        if (ksn == null) {
            result = null;
        } else {
            String isOldDevice = "00";
            // A KSN of "00" is replaced by a fixed 16-character prefix followed by the hex form of
            // the SN, and the device is flagged "01".
            if (ksn.equals("00")) {
                String deviceSN = deviceManager.getDeviceSN();
                String deviceSN2 = GPMethods.str2HexStr(deviceSN);
                isOldDevice = "01";
                ksn = "3030303032343033" + deviceSN2;
            }

            // deviceType is characters 12 to 16 of the KSN. A KSN shorter than 16 characters
            // leaves both ksn and deviceType out of the map.
            if (ksn.length() >= 16) {
                result.put("ksn", ksn);
                result.put("deviceType", ksn.substring(12, 16));
            }

            String subVersion = deviceManager.getDeviceSubversion();
            if (subVersion != null) {
                // Keeps the text after the first 'R'. For example, "V1.0R123" gives "123", which
                // is padded to "123" plus five spaces before hex encoding.
                String[] split = subVersion.split("R");
                if (split.length < 2) {
                    return null;
                }
                result.put("subVersion", GPMethods.str2HexStr(this.padWithSpaces(split[1])));
            }

            result.put("isOldDevice", isOldDevice);
            // Fixed hex constants are copied into every non-null result.
            result.put("deviceModel", "54594865737469613731312056332E30");
            result.put("company", "577568616E205469616E797520496E666F726D6174696F6E20496E64757374727920436F2E2C204C7464");
        }
        return result;
    }

    @Override
    public String getIso8583Feild117() {
        // Copies deviceType from the KSN info and the space-padded subversion into the identity
        // map, then builds the 5049 TLV. It returns null when the identity info or KSN info is
        // missing, or when the subversion has no 'R'.
        String result = null;
        HashMap identifyInfo = deviceManager.getDeviceIdentifyInfo();
        if (identifyInfo != null) {
            HashMap ksnInfo = getDeviceKSNInfo();
            if (ksnInfo != null) {
                identifyInfo.put("deviceType", ksnInfo.get("deviceType"));
                String subVersion = deviceManager.getDeviceSubversion();
                if (subVersion != null) {
                    String[] split = subVersion.split("R");
                    if (split.length < 2) {
                        return result;
                    }
                    // If the device reports no subversion, any subVersion already in the identity
                    // map is used as is.
                    identifyInfo.put("subVersion", GPMethods.str2HexStr(padWithSpaces(split[1])));
                }
                result = buildKsnTlv(identifyInfo);
            }
        }
        return result;
    }

    @Override
    public String getIso8583Feild59() {
        // Builds the 4132 TLV from the identity map, with deviceType from the KSN info and a fixed
        // subVersion. It returns null when either map is missing.
        String result = null;
        HashMap identifyInfo = deviceManager.getDeviceIdentifyInfo();
        if (identifyInfo != null) {
            HashMap ksnInfo = getDeviceKSNInfo();
            if (ksnInfo != null) {
                identifyInfo.put("deviceType", ksnInfo.get("deviceType"));
                // "V3.0" is padded to 8 characters with four spaces, then hex-encoded.
                identifyInfo.put("subVersion", GPMethods.str2HexStr(padWithSpaces("V3.0")));
                result = buildTlvHex(identifyInfo);
            }
        }
        return result;
    }

    @Override
    public String getMacWithMKIndex(int mkIndex, byte[] data) {
        // Starts with encryption type 0; only the split-data bit is set below.
        byte encryType = (byte) 0x00;

        // Data of 256 bytes or more sets bit 0x80, so for example 300 bytes give type 0x80.
        if (data.length >= 256) {
            encryType |= (byte) 0x80;						//标识数据需要分包
        }
        HashMap resultMac = deviceManager.calculateMac(data, encryType);
        String mac = null;
        // On success the MAC string goes to the caller and, as bytes, to the delegate. On failure
        // both get null.
        if (resultMac != null) {
            mac = (String) resultMac.get("resultMac");
            if (delegate != null) {
                delegate.onGetMacWithMKIndex(GPMethods.str2bytes(mac));
            }

        } else {
            if (delegate != null) {
                delegate.onGetMacWithMKIndex(null);
            }

        }

        return mac;
    }


    @Override
    public Boolean showQRcode(String qrcodeTag, String qrcodeData, int timeout) {
        try {
            //二维码标签
            if (qrcodeTag == null) {
                Log.e(tag, "二维码类型有误");
                return false;
            }


            //二维码数据
            if (qrcodeData.length() < 1 || qrcodeData.length() > 150) {
                Log.e(tag, "数据长度有误");
                return false;
            }
            //二维码标签+数据
            qrcodeTag = qrcodeTag + GPMethods.str2HexStr(qrcodeData);
            // The tag must be non-null and the data 1 to 150 characters; the data is hex-encoded
            // and appended to the tag, then sent with mode 0. Null data throws into the catch, and
            // the method returns false.
            return deviceManager.requestQRcodePayResult((byte) 0, qrcodeTag, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    @Override
    public Boolean requestQRcodePayResult(String deviceTypeStr, int timeout) {
        try {
            // Set before cancelling, so a readCardWithQRCode whose PIN entry ends with 8005
            // returns null instead of reporting a timeout.
            qrCancelled = true;//取消
            deviceManager.cancel();
            // GBK is a standard charset, so the catch mainly covers a null deviceTypeStr.
            byte[] data = deviceTypeStr.getBytes("GBK");
            String deviceType = GPMethods.bytesToHexString(data);//GBK编码后转换为Hex
            // The encoded length must be 1 to 21 bytes. For example, 10 ASCII characters give 10
            // bytes, while an empty string is rejected after the cancel has already been sent.
            if (deviceType.length() / 2 < 1 || deviceType.length() / 2 > 21) {
                Log.e(tag, "数据长度有误");
                return false;
            }
            return deviceManager.requestQRcodePayResult((byte) 1, deviceType, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public HashMap getEncPinblock(String data, byte encryType, Object... params) {
        // Chooses between PIN entry on the device keypad and a PIN passed in as data, using the
        // device info, or the PN when there is none. The two paths return maps with different
        // keys: errorCode and pin for the keypad, encPinblock and pinErrorCode for passed data.
        HashMap pinResult = new HashMap();
        String pnNum = getDevicePNAsString();
        if (pnNum == null) {
            Log.d(tag, "get pnNum failed!");
            // A missing PN returns 0013 without notifying the delegate.
            pinResult.put("errorCode", "0013");
            return pinResult;

        } else {
            HashMap hashMap = deviceManager.getDeviceInfo();

            if (hashMap == null) {
                // Without device info, a PN ending in 63250 means the PIN comes in as data, not
                // from the device keypad.
                if (pnNum.endsWith("63250")) {
                    if (data == null) {
                        // Null data returns null.
                        pinResult = null;
                    } else {
                        if (data.length() == 0) {
                            pinResult = new HashMap();
                            // Empty data returns a fixed all-F block with pinErrorCode 9000,
                            // without calling the device.
                            pinResult.put("encPinblock", "FFFFFFFFFFFFFFFF");
                            pinResult.put("pinErrorCode", "9000");
                        } else {
                            // Builds two hex digits of length, then the data, then F padding to 16
                            // characters. For example, "123456" gives "06123456FFFFFFFF". Data
                            // over 14 characters is not padded, and a length over 255 gives three
                            // digits.
                            String dataHead = Integer.toHexString(data.length());
                            if (dataHead.length() < 2) {
                                dataHead = "0" + dataHead;
                            }
                            dataHead += data;

                            int len = dataHead.length();
                            for (int i = len; i < 16; i++) {
                                dataHead += "F";
                            }

                            // Only this data path passes params on; the keypad paths call
                            // getEncPinblock without them.
                            pinResult = deviceManager.getEncPinblock(dataHead, encryType, params);
                        }
                    }

                    return pinResult;

                } else {
                    // Keypad entry on the device, with the same error-code mapping as readCard.
                    // Here the success result also puts errorCode 9000 in the map.
                    HashMap encPinblock = deviceManager.getEncPinblock(null, encryType);
                    if (encPinblock != null) {
                        Log.d(tag, "pinErrorCode:" + (String) encPinblock.get("pinErrorCode"));
                        if ("9000".equals(encPinblock.get("pinErrorCode"))) {
                            //获取到了密码
                            pinResult.put("errorCode", "9000");
                            pinResult.put("pin", (String) encPinblock.get("encPinblock"));
                            String generalRandom = (String) encPinblock.get("generalRandom");
                            if (generalRandom.length() != 0) {
                                Log.d(tag, "有随机数");
                                pinResult.put("pinRandom", generalRandom);
                            }

                        } else {
                            //pinErrorCode错误码的映射
                            if ("8005".equals(encPinblock.get("pinErrorCode"))) {
                                //取消操作或超时
                                pinResult.put("errorCode", "0015");
                            } else if ("0021".equals(encPinblock.get("pinErrorCode"))) {
                                //无密码
                                pinResult.put("errorCode", "0016");
                            } else if ("0020".equals(encPinblock.get("pinErrorCode"))) {
                                //设备错误、接口错误或输入错误
                                pinResult.put("errorCode", "0010");
                            } else {
                                pinResult.put("errorCode", "0014");
                            }
                        }
                    } else {
                        Log.d(tag, "get pin failed!");
                        pinResult.put("errorCode", "0013");
                    }

                    // The delegate is told only on keypad paths; the data paths return without a
                    // callback.
                    if (delegate != null) {
                        delegate.onGetPinBlock(pinResult);
                    }

                    return pinResult;
                }
            } else {
                // Device info is present: isKeyboard "1" means keypad entry on the device, and any
                // other value uses the data path further down.
                if ("1".equals((String) hashMap.get("isKeyboard"))) {//机身密码键盘
                    //需要输入密码
                    HashMap encPinblock = deviceManager.getEncPinblock(null, encryType);
                    if (encPinblock != null) {
                        Log.d(tag, "pinErrorCode:" + (String) encPinblock.get("pinErrorCode"));
                        if ("9000".equals(encPinblock.get("pinErrorCode"))) {
                            //获取到了密码
                            pinResult.put("errorCode", "9000");
                            pinResult.put("pin", (String) encPinblock.get("encPinblock"));
                            String generalRandom = (String) encPinblock.get("generalRandom");
                            if (generalRandom.length() != 0) {
                                Log.d(tag, "有随机数");
                                pinResult.put("pinRandom", generalRandom);
                            }

                        } else {
                            //pinErrorCode错误码的映射
                            if ("8005".equals(encPinblock.get("pinErrorCode"))) {
                                //取消操作或超时
                                pinResult.put("errorCode", "0015");
                            } else if ("0021".equals(encPinblock.get("pinErrorCode"))) {
                                //无密码
                                pinResult.put("errorCode", "0016");
                            } else if ("0020".equals(encPinblock.get("pinErrorCode"))) {
                                //设备错误、接口错误或输入错误
                                pinResult.put("errorCode", "0010");
                            } else {
                                pinResult.put("errorCode", "0014");
                            }
                        }
                    } else {
                        Log.d(tag, "get pin failed!");
                        pinResult.put("errorCode", "0013");
                    }

                    if (delegate != null) {
                        delegate.onGetPinBlock(pinResult);
                    }

                    return pinResult;
                } else {//手机密码键盘
                    // Same data handling as the 63250 branch above: null gives null, empty gives
                    // the fixed block, and otherwise the data is length-prefixed and F-padded.
                    if (data == null) {
                        pinResult = null;
                    } else {
                        if (data.length() == 0) {
                            pinResult = new HashMap();
                            pinResult.put("encPinblock", "FFFFFFFFFFFFFFFF");
                            pinResult.put("pinErrorCode", "9000");
                        } else {
                            String dataHead = Integer.toHexString(data.length());
                            if (dataHead.length() < 2) {
                                dataHead = "0" + dataHead;
                            }
                            dataHead += data;

                            int len = dataHead.length();
                            for (int i = len; i < 16; i++) {
                                dataHead += "F";
                            }

                            pinResult = deviceManager.getEncPinblock(dataHead, encryType, params);
                        }
                    }

                    return pinResult;
                }
            }
        }
    }


}
