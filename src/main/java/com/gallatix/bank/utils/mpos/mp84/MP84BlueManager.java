package com.gallatix.bank.utils.mpos.mp84;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;
import com.gallatix.bank.utils.mpos.mp84.listener.MP84ConnectListener;
import com.gallatix.bank.view.mpos.MposView;
import com.zaldalia.p27.lib.inter.CDCSwiperController;

import java.util.Map;

/**
 * P84 蓝牙刷卡器：搜索、连接、读设备号、读卡、导入工作密钥、取 PIN、算 MAC、组装交易 XML。
 * 设备回调经 MP84ConnectListener 以消息（与 MP46 相同的编号）发给界面。
 */
public class MP84BlueManager {

    /** 搜索、连接、刷卡、输密的超时（秒） */
    private static final long TIMEOUT = 30L;

    private static MP84BlueManager instance;

    private final Context mContext;
    public CDCSwiperController mCDCSwiperController;
    private MP84ConnectListener mListener;
    private Handler mHandler;

    /** 刷卡来源，6 为只收非接卡 */
    public int mFromWhere;
    public String psam;
    public String mac;
    public String termNo;
    public String orderNo;
    public String mchtNo;
    /** 最近一次读卡结果 */
    public Map<String, String> readCardInfo;

    private String mMoney;

    private MP84BlueManager(Context context) {
        mContext = context.getApplicationContext();
        mCDCSwiperController = new CDCSwiperController(mContext);
    }

    public static synchronized MP84BlueManager with(Context context) {
        if (instance == null) {
            instance = new MP84BlueManager(context);
        }
        return instance;
    }

    /** 设备回调的消息发往 handler */
    public MP84BlueManager bindHandlerToListener(Handler handler) {
        mHandler = handler;
        mListener = new MP84ConnectListener(mCDCSwiperController, handler, mContext).startConnectListener();
        return this;
    }

    public void bindSplashCard(int fromWhere) {
        mFromWhere = fromWhere;
    }

    /** 搜索名称含 DLJF 的设备 */
    public void startSearchBluetooth() {
        mCDCSwiperController.startScan(new String[]{"DLJF"}, TIMEOUT);
    }

    public void stopBluetoothScan() {
        mCDCSwiperController.stopScan();
    }

    public void stopScanBlue() {
        mCDCSwiperController.stopScan();
    }

    /** 选定设备：通知界面去连接 */
    public void connectBluetooth(BlueDeviceInfo device) {
        stopScanBlue();
        mHandler.obtainMessage(SendMsgConfig.DEVICE_ENSURED, device).sendToTarget();
    }

    /** 选定设备：通知界面去连接 */
    public void connectBluetooth(String address, String name) {
        connectBluetooth(new BlueDeviceInfo(name, address));
    }

    public void connectBluetooth(String address, long timeout) {
        mCDCSwiperController.connectDevice(address, timeout);
    }

    public void disconnectDevice() {
        mCDCSwiperController.disconnectDevice();
    }

    /** 读设备信息，PSAM 由 MP84ConnectListener 发给界面 */
    public void getBlueDevicePsam(MposView mposView) {
        mposView.plugIn();
        mCDCSwiperController.getDeviceInfo();
    }

    public void setPsam(String psam) {
        this.psam = psam;
    }

    public void readCard(String money) {
        mMoney = money;
        // 交易类型（参数 1）：控制器只对类型 2、4 取 PIN，收款用 2
        mCDCSwiperController.setSwiperParameters(1, 2);
        mCDCSwiperController.startSwiper(money, TIMEOUT);
    }

    public void bindCardInfo(Map<String, String> cardInfo) {
        readCardInfo = cardInfo;
    }

    public boolean importWorkingKey(String key, String pinKey, String macKey) {
        return mCDCSwiperController.importWorkingKey(key, pinKey, macKey);
    }

    /** 在设备上输入密码，结果由 MP84ConnectListener 发给界面 */
    public void getPinblock() {
        mCDCSwiperController.getPinBlock((int) TIMEOUT);
    }

    /** 计算交易 MAC（0200 报文的卡号、金额、流水、终端号、商户号） */
    public String calcMac(String deviceNo, String merchantNo, String strDate) {
        this.termNo = deviceNo;
        this.mchtNo = merchantNo;
        this.orderNo = strDate;
        String cardNumber = readCardInfo == null || readCardInfo.get("CARDNUMBER") == null ? "" : readCardInfo.get("CARDNUMBER");
        String data = "0200 " + cardNumber.length() + cardNumber + " " + "000000 "
                + String.format("%012d", Long.parseLong(mMoney)) + " " + strDate + " " + deviceNo + " " + merchantNo;
        // 控制器取十六进制的报文
        mac = mCDCSwiperController.calcMac(com.zaldalia.p27.lib.util.DCCharUtils.showResult16Str(data.getBytes()));
        return mac;
    }

    /** 组装交易 XML */
    public String getFinalXml() {
        SplashCardBlueManager asce = mListener == null ? null : mListener.asce;
        if (asce == null) {
            return null;
        }
        // 报文按设备型号组装，读卡结果不带型号
        asce.setDeviceType(MposTypeEnum.P84Blue);
        return asce.getXmlString(1, mMoney, orderNo, mac, termNo, asce.getPin(), orderNo, mchtNo);
    }

    /** 结束本次操作：停止搜索（读卡结果保留，供算 MAC 与组装 XML） */
    public void release() {
        mCDCSwiperController.stopScan();
    }
}
