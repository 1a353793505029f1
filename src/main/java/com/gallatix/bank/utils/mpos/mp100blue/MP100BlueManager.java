/*
 * Drives a Bluetooth card reader through the library's shared IPOSSwipe controller and turns most
 * of its callbacks into Handler messages. The message code tells the screen what happened: 1
 * error, 2 swipe prompt, 3 connected, 4 device info, 5 card number or finished card data, 6 XML, 7
 * disconnected, 10 device list and 11 card read. A session runs init(), start() to scan,
 * connectDevice(), getPsam() and splashCard(). Once the card callback has filled in the card
 * number, it runs calcMac() and getPinBlock(), then getFinalXml(). Amount, card, MAC and terminal
 * values stay on the instance between these calls, and the inner listener builds a
 * SplashCardBlueManager from them. release() and clearDate() undo init() and, through isRunning,
 * stop further messages.
 */
package com.gallatix.bank.utils.mpos.mp100blue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.mobile.pos.lib.Socket.POSBleDevice;
import com.mobile.pos.lib.inter.IPOSSwipe;
import com.mobile.pos.lib.inter.POSSwipe;
import com.mobile.pos.lib.inter.POSSwipeListener;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.base.IBluePosManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MP100BlueManager implements IBluePosManager {


    /**
     * Static, so all instances share one controller reference: init() on any instance replaces it,
     * and release() on any instance sets it to null for all of them.
     */
    private static IPOSSwipe mSwipeController = null;
    private Context mContext;
    private Handler mHandler;
    final String TAG = "MP100Blue";
    /**
     * Filled by onListRefresh() and set back to null by stop() and clearDate(), so a scan after
     * either starts with a new list.
     */
    private List<BlueDeviceInfo> mBlueDeviceList; // 蓝牙设备列表

    private String mTransType;
    private String mSeriNo;
    private String mPsam;
    private String mac;
    /**
     * Amount as a zero-padded twelve-digit string, set by splashCard(); calcMac() puts it into the
     * MAC input.
     */
    private String f004Money;
    /**
     * Amount with a decimal point from MoneyUtil; it is passed to startSwipe and used by
     * getFinalXml().
     */
    private String mMoney;
    /**
     * Set by the card callback; calcMac() reads its length and digits, so a card must be read
     * before calcMac() runs.
     */
    private String cardNumber;
    private String cardType;

    /**
     * termNo, mchtNo and orderNo are set only by calcMac(), and clearDate() leaves them in place.
     */
    private String termNo;
    private String mchtNo;
    private String orderNo;
    /**
     * Built in onReturnCardInfo() or supplied through setSplashEntity(); onReturnPinBlock(),
     * getXmlByPin() and getFinalXml() read it.
     */
    private SplashCardBlueManager splashEntity;
    /**
     * Replaced by the constructor argument; value 2 makes the card callback report only the card
     * number as message 5 instead of building splashEntity.
     */
    private int mStatus = 1;
    private MyPossControllerListener listener;

    /**
     * isRunning gates sendMessage(), the device-list message and the PIN message; init() sets it
     * and clearDate() clears it.
     */
    private boolean isPlugin = false, isRunning = false;

    public MP100BlueManager(Context context, Handler handler, int status) {
        mContext = context;
        mHandler = handler;
        mStatus = status;
    }


    @Override
    public MposTypeEnum getDeviceType() {
        return MposTypeEnum.MP100Blue;
    }

    @Override
    public boolean isDevicePlugin() {
        return isPlugin;
    }

    @Override
    public void init() {
        // Must be true before callbacks arrive, or sendMessage() drops their messages.
        isRunning = true;
        listener = new MyPossControllerListener();
        mSwipeController = POSSwipe.getInstance(BankApp.getApp());
        mSwipeController.setSwipeListener(listener);
    }

    @Override
    public boolean isInit() {
        // Becomes false once clearDate() drops the listener or release() drops the controller,
        // after which init() is needed again.
        return listener != null && mSwipeController != null;
    }

    @Override
    public void start() {
        if (mSwipeController == null)
            return;
        // Matches arrive one at a time through onListRefresh(); the string array and the 45 go to
        // the library unchanged.
        mSwipeController.startScan(new String[]{"SDJF"}, 45L);
    }

    @Override
    public void stop() {
        if (mSwipeController != null)
            mSwipeController.stopScan();
        // Forgets the devices found so far, so the next scan builds a fresh list.
        mBlueDeviceList = null;
    }

    /**
     * Set on the shared controller by release(), so that no callback reaches a released manager.
     * Not null: the controller calls some callbacks (device info, PIN block) without a null check.
     */
    private static final POSSwipeListener RELEASED_LISTENER = new POSSwipeListener() {
        @Override
        public void onScanning() {
        }

        @Override
        public void onScanStopped() {
        }

        @Override
        public void onListRefresh(POSBleDevice device) {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onConnectedFailed() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onWaitingForDevice() {
        }

        @Override
        public void onWaitingForCardSwipe() {
        }

        @Override
        public void onDetectedCard() {
        }

        @Override
        public void onReturnInfo(Map<String, String> info) {
        }

        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onReturnCardInfo(Map<String, String> cardInfos) {
        }

        @Override
        public void onReturnPinBlock(String pinBlock, String randomKey) {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onNeedInsertICCard() {
        }

        @Override
        public void onPressCancelKey() {
        }
    };

    @Override
    public void release() {
        if (mSwipeController != null) {
            mSwipeController.disconnectDevice();
            mSwipeController.resetSwipe();
            mSwipeController.setSwipeListener(RELEASED_LISTENER);
            // Cleared only after the listener swap, so the clearDate() call below skips its
            // stopScan().
            mSwipeController = null;
            Log.d(TAG, "release....");
        }
        clearDate();
    }

    @Override
    public void clearDate() {
        // Removes every pending message and callback on the Handler, including ones this class
        // queued that were not yet handled.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // Without the listener, isInit() returns false.
        listener = null;
        if (mSwipeController != null)
            mSwipeController.stopScan();
        mBlueDeviceList = null;
        mTransType = null;
        mSeriNo = null;
        mMoney = null;
        mPsam = null;
        splashEntity = null;
        // mac, cardNumber, f004Money, termNo, mchtNo and orderNo are not cleared here; isRunning
        // false silences sendMessage().
        isRunning = false;
    }

    @Override
    public String getPsam() {
        // Always returns null: the device answers later through onReturnInfo() as message 4, and
        // getPsamResult() returns whatever setPsam() stored.
        if (mSwipeController != null)
            mSwipeController.getDeviceInfo();
        else
            sendMessage(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
        return null;
    }

    @Override
    public String getPsamResult() {
        return mPsam;
    }

    @Override
    public void splashCard(int deType, String transType, String seriNo, String money) {
        this.mTransType = transType;
        this.mSeriNo = seriNo;
        // getF004Money() throws NumberFormatException when money is not plain integer text.
        this.f004Money = getF004Money(money);
        mMoney = MoneyUtil.showMoneyWithPoint(money);

        // Trans type "31" uses swipe mode 4 and every other type uses mode 2, both with 30. The
        // controller is called without a null check, so init() must have run.
        if (mTransType != null && mTransType.equals("31")) {
            mSwipeController.startSwipe(4, mMoney, 30L);
        } else {
            mSwipeController.startSwipe(2, mMoney, 30L);
        }
    }

    private String getF004Money(String money) {
        // Pads the integer amount to twelve digits, e.g. "1500" becomes "000000001500"; text such
        // as "15.00", or a value above Integer.MAX_VALUE, throws NumberFormatException.
        return String.format("%012d", Integer.parseInt(money));
    }

    @Override
    public String getEncryptPin(String transactionSerialNumber, String mPin, String payCardNo) {
        return null;
    }

    @Override
    public void getXmlByPin(String pin, String randomKey, String money) {
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + mTransType);
        if (mTransType != null) {
            // Type 0 for trans type "31" and 1 for every other type; the XML goes out as message 6
            // without the isRunning check, and splashEntity must already exist.
            int type = 1;
            if (mTransType.equals("31")) {
                type = 0;
            }
            mHandler.sendMessage(
                    mHandler.obtainMessage(
                            6,
                            splashEntity.getXmlString(type, money, mSeriNo, mPsam, pin,
                                    randomKey, mac // MAC值
                                    , termNo, "absp")));
        } else {
            // With no trans type, because splashCard() never ran or clearDate() reset it, an error
            // is reported instead.
            sendMessage(1, "刷卡异常，请重新操作");
        }
    }

    @Override
    public void connectDevice(String address) {
        // Does nothing without a controller; the outcome arrives through onConnected() or
        // onConnectedFailed().
        if (mSwipeController != null) mSwipeController.connectDevice(address, 20L);
    }

    @Override
    public void connectDevice(BluetoothDevice device) {

    }

    @Override
    public void scanDevice(DeviceSearchListener dsl) {

    }

    @Override
    public void stopScan() {
        if (mSwipeController != null)
            mSwipeController.stopScan();
    }

    @Override
    public void setSplashEntity(SplashCardBlueManager entity) {
        this.splashEntity = entity;
    }

    @Override
    public void setSplashEntity(SplashCardAllManager obj) {

    }

    @Override
    public String getFinalXml() {
        LogFactory.e("blue getFinalXml", "money:" + mMoney + "|transType=" + mTransType);
        // Type 1 only when the trans type is "00", otherwise 0; returns null until a card read or
        // setSplashEntity() supplies splashEntity.
        return splashEntity != null ? splashEntity.getXmlString(("00").equals(mTransType) ? 1 : 0, mMoney, mSeriNo, mac, termNo, splashEntity.getPin(), orderNo, mchtNo, "absp") : null;
    }

    @Override
    public void setPsam(String psam) {
        this.mPsam = psam;
    }

    private void sendMessage(int msgLevel, String msg) {
        // Drops the message once isRunning is false, so callbacks after clearDate() or release()
        // reach no screen.
        if (isRunning) mHandler.sendMessage(mHandler.obtainMessage(msgLevel, msg));
    }

    /**
     * 设置密钥
     */
    public boolean importWKey(String strPin, String strMac, String strDes) {

        // Returns false when there is no controller; otherwise returns the controller's result.
        return mSwipeController == null ? false : mSwipeController.importWKey(strPin, strMac, strDes);
    }

    /**
     * 计算MAC值
     */
    public String calcMac(String terNo, String merNo, String orderNum) {
        this.termNo = terNo;
        this.mchtNo = merNo;
        this.orderNo = orderNum;
        // Fields are joined with single spaces, the card number is prefixed by its length, and the
        // empty F039 adds nothing. For example, card "1234567890123456", amount "000000001500",
        // order "000123", terminal "T1" and merchant "M1" give "0200 161234567890123456 000000
        // 000000001500 000123 T1 M1".
        String F000 = "0200 ";
        String F002 = cardNumber.length() + cardNumber + " ";
        String F003 = "000000 ";
        String F004 = f004Money + " ";
        String F011 = orderNum + " ";
        String F039 = "";
        String F041 = terNo + " ";
        String F042 = merNo;
        String data = F000 + F002 + F003 + F004 + F011 + F039 + F041 + F042;
        Log.d(TAG, "calcMac: " + data);


        // Besides being returned, the MAC is kept in mac for getXmlByPin() and getFinalXml().
        mac = mSwipeController.calcMac(data);
        return mac;
    }

    /**
     * 获取刷卡设备的PIN密码
     *
     * @param timeout 超时时间
     */
    public void getPinBlock(int timeout) {
        // Called without a null check; the block arrives through onReturnPinBlock().
        mSwipeController.getPinBlock(timeout);
    }


    /**
     * Matches addresses case-insensitively, refreshes the stored name on the first hit and stops.
     * mBlueDeviceList must not be null, which onListRefresh() ensures before calling.
     */
    private boolean ifAddressExist(POSBleDevice posBleDevice) {
        boolean b = false;
        for (BlueDeviceInfo device : mBlueDeviceList) {
            if (posBleDevice.getAddress().equalsIgnoreCase(device.getDeviceAddress())) {
                device.setDeviceName(posBleDevice.getDeviceName());
                b = true;
                break;
            }
        }
        return b;

    }

    /**
     * Receives the controller's callbacks on behalf of the outer instance, reading and writing its
     * fields and sending to its Handler.
     */
    class MyPossControllerListener implements POSSwipeListener {

        @Override
        public void onScanning() {
            LogFactory.d(TAG, "onScanning....");
        }

        @Override
        public void onScanStopped() {
            LogFactory.d(TAG, "onScanStopped....");
        }

        /**
         * Each callback carries one device, which is appended only if its address is new; the same
         * growing list object is then sent as message 10 each time.
         */
        @Override
        public void onListRefresh(POSBleDevice devices) {
            LogFactory.d(TAG, "onListRefresh....");
            if (mBlueDeviceList == null) {
                mBlueDeviceList = new ArrayList<BlueDeviceInfo>();
            }
            if (!ifAddressExist(devices)) {
                BlueDeviceInfo bean = new BlueDeviceInfo();
                bean.setDeviceName(devices.getDeviceName());
                bean.setDeviceAddress(devices.getAddress());
                mBlueDeviceList.add(bean);
            }
            if (isRunning)
                mHandler.sendMessage(mHandler.obtainMessage(10, mBlueDeviceList));
        }

        @Override
        public void onConnected() {
            LogFactory.d(TAG, "onConnected....");
            sendMessage(3, "设备连接成功");
        }

        @Override
        public void onConnectedFailed() {
            LogFactory.d(TAG, "onConnectedFailed....");
            sendMessage(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
        }

        @Override
        public void onDisconnected() {
            LogFactory.d(TAG, "onDisconnected....");
            sendMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
        }

        @Override
        public void onWaitingForDevice() {
            LogFactory.d(TAG, "onWaitingForDevice....");
            sendMessage(1, "请先连接蓝牙");
        }

        @Override
        public void onWaitingForCardSwipe() {
            LogFactory.d(TAG, "onWaitingForCardSwipe....");
            // where 6 selects a different prompt text.
            if (where == 6)
                sendMessage(2, mContext.getResources().getString(R.string.head_connect_device_message4));
            else
                sendMessage(2, mContext.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
        }

        @Override
        public void onDetectedCard() {
            Log.d(TAG, "onDetectedCard....检测到卡片，正在读取卡信息");
        }

        @Override
        public void onReturnInfo(Map<String, String> deviceInfo) {
            LogFactory.d(TAG, "onReturnDeviceInfo....");
            // A non-empty value under key "06" is sent as message 4; otherwise a failure is sent
            // at level 1.
            if (!TextUtils.isEmpty(deviceInfo.get("06"))) {
                sendMessage(4, deviceInfo.get("06"));
            } else {
                // 不能获取硬件设备号
                sendMessage(1, "硬件设备号获取失败");
            }
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "onError...." + errorCode);
            String msg;
            // Each listed code sends its text at level 1, and any other code sends nothing.
            switch (errorCode) {
                case 1002:
                    msg = "读卡错误,请重试";
                    sendMessage(1, msg);
                    break;
                case 1003:
                    msg = "读磁道1错误,请重试";
                    sendMessage(1, msg);
                    break;
                case 1004:
                    msg = "读磁道2错误,请重试";
                    sendMessage(1, msg);
                    break;
                case 1005:
                    msg = "读磁道3错误,请重试";
                    sendMessage(1, msg);
                    break;
                case 1006:
                    msg = "请刷IC卡";
                    sendMessage(1, msg);
                    break;
                case 1007:
                    msg = "设备正在通信中";
                    sendMessage(1, msg);
                    break;
                case 1008:
                    msg = "卡操作错误,请重试";
                    sendMessage(1, msg);
                    break;
                case 1009:
                    msg = "参数错误";
                    sendMessage(1, msg);
                    break;
                case 1010:
                    msg = "需要刷卡,请重试";
                    sendMessage(1, msg);
                    break;
                case 2000:
                    msg = "交易拒绝";
                    sendMessage(1, msg);
                    break;
                case 2001:
                    msg = "服务不允许";
                    sendMessage(1, msg);
                    break;
                case 2002:
                    msg = "交易异常";
                    sendMessage(1, msg);
                    break;
                case 2003:
                    msg = "蓝牙没有打开";
                    sendMessage(1, msg);
                    break;
                case 10001:
                    msg = "刷卡不成功,请重试";
                    sendMessage(1, msg);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onReturnCardInfo(Map<String, String> cardInfos) {
            Log.d(TAG, "onReturnCardInfo....");
            // Taken from mPsam, so it is only filled if setPsam() ran before the card was read.
            String ksn = mPsam;
            String track1 = cardInfos.get("track1");
            String track2 = cardInfos.get("track2");
            String track3 = cardInfos.get("track3");
            String mTrack1Length = cardInfos.get("track1Length");
            String mTrack2Length = cardInfos.get("track2Length");
            String mTrack3Length = cardInfos.get("track3Length");
            int track1Lenth = 0;
            int track2Lenth = 0;
            int track3Lenth = 0;
            // Length values are parsed only when present and stay 0 otherwise.
            if (!TextUtils.isEmpty(mTrack1Length)) {
                track1Lenth = Integer.parseInt(mTrack1Length);
            }
            // Track 3 loses its first character when it is longer than one character, e.g. "A123"
            // becomes "123".
            if (!TextUtils.isEmpty(track3) && track3.length() > 1) {
                track3 = track3.substring(1); // 去掉首位
            }
            if (!TextUtils.isEmpty(mTrack2Length)) {
                track2Lenth = Integer.parseInt(mTrack2Length);
            }
            if (!TextUtils.isEmpty(mTrack3Length)) {
                track3Lenth = Integer.parseInt(mTrack3Length);
            }
            String random0 = cardInfos.get("random"); // 随机数
            cardNumber = cardInfos.get("cardNumber");
            // 卡有效期
            String expired = cardInfos.get("expired");
            // 卡序列号
            String cardSN = cardInfos.get("cardSN");
            // IC数据
            String ICData = cardInfos.get("ICData");
            // 银行卡类型
            cardType = cardInfos.get("cradType");
            int mCradType = 0;
            int mNextCard = 1;
            // cradType "1" gives card type 0 and next-card code 1, and any other value gives 1 and
            // 2; iccardFlag "3" then sets isRF_CARD and changes the next-card code to 3.
            if (cardType.equals("1")) {
                mCradType = 0;
                mNextCard = 1;
            } else {
                mCradType = 1;
                mNextCard = 2;
            }
            String iccardFlag = cardInfos.get("iccardFlag");
            boolean isRF_CARD = false;
            if (iccardFlag != null && iccardFlag.equals("3")) {
                isRF_CARD = true;
                mNextCard = 3;
            }
            // Stores the next-card code in the shared CardTypeTools instance.
            CardTypeTools.getInstance().setCradType(mNextCard);
            // Left empty here; onReturnPinBlock() later writes the PIN block and random key into
            // splashEntity.
            String pin = "";
            String randomKey = "";
            // With where 6, only iccardFlag "3" is accepted: any other card reports an error and
            // stops here, while an accepted card number is posted on EventBus and processing
            // continues.
            if (where == 6) {
                if (!TextUtils.equals("3", iccardFlag)) {
                    sendMessage(1, "请将芯片卡贴近设备");
                    return;
                } else {
                    EventBus.getDefault().post(cardNumber);
                }
            }
            // mStatus 2 reports just the card number and builds no splashEntity.
            if (mStatus == 2) {
                sendMessage(5, cardNumber);
            } else {

                // Receives the mac, termNo and orderNo values held right now; a later calcMac()
                // updates those fields but not this object.
                splashEntity = new SplashCardBlueManager("", ksn, track1, track2, track3,
                        track1Lenth, track2Lenth, track3Lenth, random0,
                        cardNumber, cardNumber, expired, null, null,
                        mCradType, !TextUtils.isEmpty(cardSN) ? cardSN : null, !TextUtils.isEmpty(ICData) ? ICData : null, pin, randomKey, cardNumber
                        , isRF_CARD
                        , true
                        , mac
                        , termNo // 终端号
                        , orderNo // 交易流水号
                        , mchtNo // 商户号
                );
                splashEntity.setDeviceType(MposTypeEnum.MP100Blue);
                // Both card types send message 11 with the card number.
                if (mCradType == 0) {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(
                                    11, cardNumber));
                } else {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(
                                    11, cardNumber));
                }
            }
        }

        @Override
        public void onReturnPinBlock(String pinBlock, String randomKey) {
            // 加密后的PIN字符串
            if (where == 6) {
                // With where 6 an empty PIN is stored instead of the block; splashEntity must
                // exist from a card read or setSplashEntity().
                splashEntity.setPin("");
            } else {
                splashEntity.setPin(pinBlock);
            }
            splashEntity.setPinRandom(randomKey);
            // splashEntity, now holding its PIN and random key, goes out as message 5 only while
            // running.
            if (isRunning)
                mHandler.sendMessage(mHandler.obtainMessage(5,
                        splashEntity));
        }

        @Override
        public void onTimeout() {
            Log.d(TAG, "onTimeout....");
            sendMessage(1, "刷卡时间超时，请重新连接设备");
        }

        @Override
        public void onNeedInsertICCard() {
            LogFactory.d(TAG, "onNeedInsertICCard....请插卡");
            sendMessage(1, "请插IC卡");
        }

        @Override
        public void onPressCancelKey() {
            LogFactory.d(TAG, "交易取消");
            sendMessage(1, "交易取消");
        }
    }

    /**
     * Defaults to 0; only value 6 changes behaviour, in the swipe prompt, the card check and the
     * PIN handling.
     */
    private int where;

    public void setWhere(int where) {
        this.where = where;
    }
}
