package com.cylalix.tymposapi;

import com.cylalix.device.delegate.UpgradeListener;
import com.cylalix.device.facade.SalesSlip;
import java.util.HashMap;

/**
 * 读卡器设备接口：连接、密钥、读卡、PIN、MAC、打印、升级等
 */
public interface IDeviceApi {
    String ICTradeResponse(String pinPadResult, String onlineProcessResult);

    String tradeResponse(String response);

    boolean updateBatchFlowNum(String flowNum);

    boolean updateMerTerNum(String merTerNum);

    void cancel();

    int transCommand(byte[] buffer, int length, byte[] respData, int timeout);

    int transCommandForIDCard(byte[] buffer, int length, byte[] respData, int timeout);

    boolean updateAID(String aid);

    void setAllowLogPrint(boolean b);

    boolean[] updateWorkingKey(String key, String mac, String pinKey);

    boolean openDefaultChannel();

    boolean openChannel(Byte cid);

    boolean closeDefaultChannel();

    boolean closeChannel(Byte cid);

    boolean resetCard(Byte cid);

    boolean upgrade(byte[] data, UpgradeListener listener);

    boolean confirmTransaction();

    boolean confirmTransaction(String resultData);

    String getBatchFlowNum();

    String getBatchFlowNumTail();

    boolean updateBatchFlowNumTail(String flowNumTail);

    boolean printSalesSlip(SalesSlip salesSlip, HashMap extraInfo, byte orientation);

    boolean printCustomSalesSlip(byte orientation, Object salesSlip);

    HashMap getMerTerNum();

    boolean initDevice(String serialInterfaceNum);

    void setDelegate(IDeviceDelegate delegate);

    void setLimitAmount(String limitAmount);

    void setParam(String key, String value);

    boolean connectDevice(String deviceNum);

    boolean disconnectDevice();

    boolean updateRID(String rid);

    boolean[] isKeyUpdate();

    int queryPower();

    boolean isConnected();

    boolean updateMainKey(byte[] keys);

    String readCardNumber();

    String getDeviceSN();

    String getDeviceCSN();

    String getTradeLog();

    HashMap onlyReadCard(String amount, String timestamp, byte transType, byte validRanges, Object... params);

    HashMap readCard(String amount, String timestamp, byte transType, byte validRanges, Object... params);

    HashMap readCardWithQRCode(String amount, String timestamp, byte transType, byte validRanges, String qrcodeTag, String qrcodeData, Object... params);

    String getParam(String param);

    String getVersion();

    boolean hasDeviceSN();

    HashMap getPosInfo();

    boolean hasDeviceCSN();

    HashMap getDeviceIdentifyInfo();

    HashMap getDeviceKSNInfo();

    String getIso8583Feild117();

    String getIso8583Feild59();

    String getMacWithMKIndex(int mkIndex, byte[] data);

    Boolean showQRcode(String qrcodeTag, String qrcodeData, int timeout);

    Boolean requestQRcodePayResult(String deviceTypeStr, int timeout);

    HashMap getEncPinblock(String data, byte encryType, Object... params);
}
