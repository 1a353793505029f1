package com.cylalix.tymposapi;

import android.content.Context;

import com.cylalix.device.delegate.UpgradeListener;
import com.cylalix.device.facade.SalesSlip;
import com.cylalix.device.facade.TYDeviceType;
import com.cylalix.device.inter.AndroidDeviceApi;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import standin.reader.StandInCard;

/**
 * 设备管理：连接、密钥、刷卡、PIN、MAC 等对读卡器的调用。
 * 读卡器本身不在此重建：连接只接受读卡器替身数据（standin.reader.StandInCard）中列出的地址，
 * 刷卡、PIN、MAC 按该数据作答（错误码 "9000" 为成功）；打印、升级、APDU 等读卡器没有的功能作失败回答。
 */
public class DeviceManager2 {
    private static DeviceManager2 instance;
    private final Context context;
    private final AndroidDeviceApi androidDeviceApi = new AndroidDeviceApi();
    private String connectedAddress;
    private String batchFlowNum = "000000000001";
    private String merTerNum = "";
    private boolean mainKeyUpdated;
    private boolean[] workKeysUpdated = {false, false, false};

    private DeviceManager2(Context context) {
        this.context = context;
    }

    public static synchronized DeviceManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager2(context);
        }
        return instance;
    }

    public void setDebugLevel(boolean debug, boolean info, boolean verbose) {
    }

    public AndroidDeviceApi getAndroidDeviceApi() {
        return androidDeviceApi;
    }

    public boolean initDevice(TYDeviceType type) {
        return true;
    }

    public boolean connectDevice(String address, boolean bluetooth) {
        connectedAddress = StandInCard.knows(address) ? address : null;
        return connectedAddress != null;
    }

    public void setDeviceParams(String params) {
    }

    public boolean disconnectDevice() {
        boolean was = connectedAddress != null;
        connectedAddress = null;
        return was;
    }

    public boolean isDeviceConnected() {
        return connectedAddress != null;
    }

    public void cancel() {
    }

    /** The product number as hex of its characters. */
    public String getDevicePN() {
        return connectedAddress == null ? null : StandInCard.hex("MP46".getBytes(StandardCharsets.US_ASCII));
    }

    public String getDeviceSN() {
        return StandInCard.get("serial");
    }

    public String getDeviceCSN() {
        return StandInCard.get("serial");
    }

    public String getDeviceKSN() {
        return StandInCard.get("serial");
    }

    public String getDeviceVersion() {
        return "1.0";
    }

    public String getDeviceSubversion() {
        return "1.0";
    }

    public String getDeviceSubApplicationParams() {
        return "";
    }

    /** No extended device information: the plain reader path is taken. */
    public HashMap getDeviceInfo() {
        return null;
    }

    public HashMap getDeviceIdentifyInfo() {
        HashMap<String, String> m = new HashMap<>();
        m.put("deviceSN", StandInCard.get("serial"));
        return m;
    }

    public boolean updateMainKey(String key) {
        mainKeyUpdated = connectedAddress != null;
        return mainKeyUpdated;
    }

    public boolean[] updateWorkKeys(String key, String mac, String pinKey) {
        boolean ok = connectedAddress != null;
        workKeysUpdated = new boolean[]{ok, ok, ok};
        return workKeysUpdated.clone();
    }

    public boolean queryMainKeyUpdated() {
        return mainKeyUpdated;
    }

    public boolean[] queryWorkKeysUpdated() {
        return workKeysUpdated.clone();
    }

    public int queryPower() {
        return 100;
    }

    public boolean updateAID(String aid) {
        return false;
    }

    public boolean updateRID(String rid) {
        return false;
    }

    public boolean updateBatchFlowNum(String flowNum) {
        batchFlowNum = flowNum;
        return true;
    }

    public String getBatchFlowNum() {
        return batchFlowNum;
    }

    public boolean updateMerTerNum(String num) {
        merTerNum = num;
        return true;
    }

    public HashMap getMerTerNum() {
        HashMap<String, String> m = new HashMap<>();
        m.put("merTerNum", merTerNum);
        return m;
    }

    /** The card from the stand-in card data; cardType "01" magnetic, "02" IC. */
    public HashMap<String, String> swipeCard(String amount, String timestamp, byte transType, byte validRanges, Object... params) {
        if (connectedAddress == null) {
            return null;
        }
        HashMap<String, String> m = new HashMap<>();
        String track2 = StandInCard.get("track2");
        int sep = Math.max(track2.indexOf('='), track2.indexOf('D'));
        m.put("errorCode", "9000");
        m.put("cardType", StandInCard.isIcCard() ? "02" : "01");
        m.put("cardNumber", StandInCard.get("pan"));
        m.put("expireDate", StandInCard.get("expiry"));
        m.put("serviceCode", sep >= 0 && track2.length() >= sep + 8 ? track2.substring(sep + 5, sep + 8) : "");
        m.put("track2", track2);
        m.put("track3", StandInCard.get("track3"));
        m.put("icData", StandInCard.get("icData"));
        m.put("cardSeq", StandInCard.get("cardSeq"));
        return m;
    }

    public HashMap<String, String> swipeCardWithQR(String amount, String timestamp, byte transType, byte validRanges, String qrcode, Object... params) {
        return swipeCard(amount, timestamp, transType, validRanges, params);
    }

    /** The PIN entered on the reader (the "pin" setting), as a PIN block under the PIN key. */
    public HashMap getEncPinblock(String dataHead, byte encryType, Object... params) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pinErrorCode", "9000");
        m.put("encPinblock", StandInCard.hex(StandInCard.pinBlock(StandInCard.get("pin"), StandInCard.get("pan"))));
        m.put("generalRandom", "");
        return m;
    }

    public HashMap calculateMac(byte[] data, byte encryType) {
        if (connectedAddress == null) {
            return null;
        }
        HashMap<String, String> m = new HashMap<>();
        m.put("resultMac", StandInCard.hex(StandInCard.mac(data)));
        return m;
    }

    /** No APDU channel to a card: -1. */
    public int transcommand(byte[] buffer, int length, byte[] respData, int timeout) {
        return -1;
    }

    public String tradeResponse(String response) {
        return null;
    }

    public boolean confirmTransaction() {
        return false;
    }

    public boolean confirmTransaction(String resultData) {
        return false;
    }

    public boolean printSalesSlip(SalesSlip salesSlip, HashMap extraInfo, byte orientation) {
        return false;
    }

    public boolean printCustomSalesSlip(byte orientation, Object salesSlip) {
        return false;
    }

    public boolean requestQRcodePayResult(byte mode, String data, int timeout) {
        return false;
    }

    public boolean upgradeDevice(byte[] data, UpgradeListener listener) {
        return false;
    }
}
