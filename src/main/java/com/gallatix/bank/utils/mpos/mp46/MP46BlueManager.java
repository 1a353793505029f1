package com.gallatix.bank.utils.mpos.mp46;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.cylalix.tymposapi.DeviceApi;
import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;
import com.gallatix.bank.utils.mpos.mp46.delegate.DeviceDelegate;
import com.gallatix.bank.utils.mpos.mp46.receiver.BlueToothDeviceReceiver;
import com.gallatix.bank.view.mpos.MposView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * MP46 蓝牙刷卡器：搜索、连接、读设备号、读卡、更新工作密钥、取 PIN、算 MAC、组装交易 XML。
 * 设备回调经 DeviceDelegate 以 SendMsgConfig 的消息发给界面。
 */
public class MP46BlueManager {

    /** MAC 计算所用主密钥索引 */
    private static final int MAC_KEY_INDEX = 0;

    private static MP46BlueManager instance;

    private final Context mContext;
    public DeviceApi deviceApi;
    private DeviceDelegate mDelegate;
    private Handler mHandler;
    private Handler mReceiverHandler;
    private BlueToothDeviceReceiver mReceiver;

    /** 刷卡来源，6 为只收非接卡 */
    public int mFromWhere;
    public String psam;
    public String mac;
    public String termNo;
    public String orderNo;
    public String mchtNo;
    /** 最近一次读卡结果 */
    public HashMap readCardInfo;

    private String mMoney;
    private String mSeriNo;

    private MP46BlueManager(Context context) {
        mContext = context.getApplicationContext();
        deviceApi = DeviceApi.getInstance(mContext);
    }

    public static synchronized MP46BlueManager with(Context context) {
        if (instance == null) {
            instance = new MP46BlueManager(context);
        }
        return instance;
    }

    /** 设备回调的消息发往 handler */
    public MP46BlueManager bindHandler(Handler handler) {
        mHandler = handler;
        mDelegate = new DeviceDelegate(handler, mContext);
        deviceApi.setDelegate(mDelegate);
        return this;
    }

    /** 搜索与连接的消息发往 handler */
    public MP46BlueManager bindHandlerToReceiver(Handler handler) {
        mReceiverHandler = handler;
        return this;
    }

    public void bindSplashCard(int fromWhere) {
        mFromWhere = fromWhere;
    }

    /** 开始搜索蓝牙设备 */
    public MP46BlueManager searchBlueList() {
        if (mReceiver == null) {
            mReceiver = new BlueToothDeviceReceiver(mReceiverHandler);
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            mContext.registerReceiver(mReceiver, filter);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.startDiscovery();
        }
        return this;
    }

    public void stopScanBlue() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    /** 选定设备：停止搜索并通知界面去连接 */
    public void startConnectBlueDevice(String address, String name, Handler handler) {
        stopScanBlue();
        handler.obtainMessage(SendMsgConfig.DEVICE_ENSURED, new BlueDeviceInfo(name, address)).sendToTarget();
    }

    /** 不再处理排队中的搜索结果 */
    public void releaseHandler() {
        if (mReceiverHandler != null) {
            mReceiverHandler.removeMessages(SendMsgConfig.DEVICE_FOUND);
        }
    }

    /** 读取设备号（PSAM），成功发 GET_PASM */
    public void getBlueDevicePsam(final MposView mposView) {
        mposView.plugIn();
        new Thread(new Runnable() {
            @Override
            public void run() {
                psam = deviceApi.getDeviceCSN();
                if (psam != null && psam.length() > 0) {
                    send(SendMsgConfig.GET_PASM, psam);
                } else {
                    send(SendMsgConfig.CONNECTED_CARD_ERROR, "设备号获取失败");
                }
            }
        }).start();
    }

    /** 读卡，结果由 DeviceDelegate 回调 */
    public void readCard(final String money, final byte transType, final int validRanges, final int timeout, String seriNo) {
        mMoney = money;
        mSeriNo = seriNo;
        send(SendMsgConfig.OPERATION_HINT, "请刷卡或插卡");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                deviceApi.onlyReadCard(money, timestamp, transType, (byte) validRanges, timeout);
            }
        }).start();
    }

    public void bindCardInfo(HashMap cardInfo) {
        readCardInfo = cardInfo;
    }

    public boolean[] updateWorkingKey(String key, String pinKey, String macKey) {
        return deviceApi.updateWorkingKey(key, macKey, pinKey);
    }

    /** 在设备上输入密码，结果由 DeviceDelegate.onGetPinBlock 回调 */
    public void getPinblock() {
        final String cardNumber = readCardInfo == null ? "" : String.valueOf(readCardInfo.get("cardNumber"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                deviceApi.getEncPinblock(cardNumber, (byte) 0x00);
            }
        }).start();
    }

    /** 计算交易 MAC（0200 报文的卡号、金额、流水、终端号、商户号） */
    public String calcMac(String deviceNo, String merchantNo, String strDate) {
        this.termNo = deviceNo;
        this.mchtNo = merchantNo;
        this.orderNo = strDate;
        String cardNumber = readCardInfo == null ? "" : String.valueOf(readCardInfo.get("cardNumber"));
        String data = "0200 " + cardNumber.length() + cardNumber + " " + "000000 "
                + String.format("%012d", Long.parseLong(mMoney)) + " " + strDate + " " + deviceNo + " " + merchantNo;
        mac = deviceApi.getMacWithMKIndex(MAC_KEY_INDEX, data.getBytes());
        return mac;
    }

    /** 组装交易 XML */
    public String getFinalXml() {
        SplashCardBlueManager asce = mDelegate == null ? null : mDelegate.asce;
        if (asce == null) {
            return null;
        }
        // 报文按设备型号组装，读卡结果不带型号
        asce.setDeviceType(MposTypeEnum.MP46Blue);
        return asce.getXmlString(1, mMoney, mSeriNo, mac, termNo, asce.getPin(), orderNo, mchtNo);
    }

    /** 结束本次读卡操作 */
    public void release() {
        deviceApi.cancel();
    }

    /** 退出：停止搜索、断开设备 */
    public void onDestory() {
        stopScanBlue();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (deviceApi.isConnected()) {
            deviceApi.disconnectDevice();
        }
        instance = null;
    }

    private void send(int what, String msg) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, msg).sendToTarget();
        }
    }
}
