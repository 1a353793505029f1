/*
 * Drives an M35 card reader from the Landi SDK over Bluetooth and reports each step to the
 * caller's Handler as numbered messages. init obtains the reader and creates both listeners, start
 * scans for devices, connectDevice links one, and splashCard begins a read whose outcome arrives
 * in MyReadCardListener. readCardSuccess turns the card data into a SplashCardBlueManager held in
 * asce. calcMac then signs the transaction and records the terminal, merchant and order numbers,
 * which getFinalXml and getXmlByPin pass into the XML. init must run first, and splashCard plus a
 * successful read must precede calcMac, which needs the amount and card number.
 */
package com.gallatix.bank.utils.mpos.m35;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.landicorp.android.mpos.newReader.LandiReader;
import com.landicorp.android.mpos.newReader.MposCardInfo;
import com.landicorp.android.mpos.newReader.PublicInterface;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.util.StringUtil;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.base.IBluePosManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class M35BlueManager implements IBluePosManager {
    final String TAG = "M35Blue";
    private Context mContext;
    private Handler mHandler;
    private List<BlueDeviceInfo> mBlueDeviceList;

    /**
     * Set by the constructor; when it is 2, a successful read only reports the card number under
     * code 5 instead of building asce.
     */
    private int mStatus = 1;
    private String mTransType;
    private String mSeriNo;
    private String mMoney;

    private boolean isPlugin = false;
    /**
     * Gates every message sent through sendMessage and the device-list message. init sets it and
     * clearDate clears it, so callbacks arriving after clearDate are dropped.
     */
    private boolean isRunning = false;
    private String mPsam;
    /**
     * Set through setWhere; the value 6 switches the prompt text, accepts only contactless cards
     * and stores an empty PIN.
     */
    private int where = 0;

    private LandiReader reader;
    private MyConnectDeviceListener myConnectDeviceListener;
    private MyReadCardListener myReadCardListener;
    private SplashCardBlueManager asce;

    /**
     * The amount as a 12-digit zero-padded string, built in splashCard and used as field 4 of the
     * MAC data.
     */
    private String f004Money;
    /**
     * Card number from the last successful read. Whether it is set decides the branch
     * readCardSuccess takes, and calcMac and inputPin both read it.
     */
    private String cardNumber;
    /**
     * mac, termNo, mchtNo and orderNo are filled only by calcMac and go into the XML built by
     * getFinalXml and getXmlByPin.
     */
    private String mac;

    private String termNo;
    private String mchtNo;
    private String orderNo;

    /**
     * Card type of the last read; a magnetic card selects the getXmlString overloads that take the
     * extra "m35" argument.
     */
    private BasicReaderListeners.CardType cardType;

    public M35BlueManager(Context mContext, Handler mHandler, int status) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        mStatus = status;
    }

    @Override
    public MposTypeEnum getDeviceType() {
        return MposTypeEnum.M35Blue;
    }

    @Override
    public boolean isDevicePlugin() {
        return isPlugin;
    }

    @Override
    public void init() {
        // Enables message delivery. Before init, sendMessage drops everything and reader stays
        // null.
        isRunning = true;
        reader = LandiReader.getInstance(mContext);
        myConnectDeviceListener = new MyConnectDeviceListener();
        myReadCardListener = new MyReadCardListener();
        reader.setLogCtrl(true);
    }



    @Override
    public boolean isInit() {
        // True only after init has run and before release has set reader to null.
        if(reader==null||myConnectDeviceListener==null||myReadCardListener==null){
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        // Does nothing before init or after release.
        if (reader != null) {
            // Only devices whose name contains "M35-JF" are listed; the list is sent as message 10
            // each time one is added.
            reader.startSearchDev(45, new CommunicationManagerBase.DeviceSearchListener() {
                @Override
                public void discoverOneDevice(DeviceInfo deviceInfo) {
                    // Created lazily because stop and clearDate set the list to null.
                    if (mBlueDeviceList == null)
                        mBlueDeviceList = new ArrayList<BlueDeviceInfo>();
                    // A known address only gets its name refreshed, so each device appears once.
                    if (!ifAddressExist(deviceInfo)) {
                        BlueDeviceInfo bean = new BlueDeviceInfo();
                        bean.setDeviceName(deviceInfo.getName());
                        bean.setDeviceAddress(deviceInfo.getIdentifier());

                        if (!TextUtils.isEmpty(deviceInfo.getName()) && deviceInfo.getName().contains("M35-JF")) {
                            mBlueDeviceList.add(bean);
                            // The whole list is the message object, so the receiver sees every
                            // matching device found so far.
                            if(isRunning)
                                mHandler.sendMessage(mHandler.obtainMessage(10, mBlueDeviceList));
                        }
                    }
                }

                @Override
                public void discoverComplete() {
                    Log.e("Landi---fanghd log", "Complete");
                }
            });
        }
    }

    /**
     * Matches identifiers case-insensitively and updates the stored name on a match. Returns false
     * when no entry matches.
     */
    private boolean ifAddressExist(DeviceInfo posBleDevice) {
        boolean exist = false;
        for (BlueDeviceInfo device : mBlueDeviceList) {
            if (posBleDevice.getIdentifier().equalsIgnoreCase(device.getDeviceAddress())) {
                // 如果名称改变 则更新名称
                device.setDeviceName(posBleDevice.getName());
                return true;
            }
        }
        return exist;
    }

    @Override
    public void stop() {
        if (reader != null) {
            reader.stopSearchDev();
        }
        // Dropping the list makes the next scan start from an empty set.
        mBlueDeviceList = null;
    }

    @Override
    public void release() {
        // clearDate runs first, so pending Handler messages are removed and isRunning is false
        // before the link is torn down.
        clearDate();
        if (reader != null) {
            reader.disconnectLink();
            reader.closeDevice();
            // With reader null, isInit is false and init is needed again before any further use.
            reader = null;
            Log.d(TAG, "release....");
        }
    }

    @Override
    public void clearDate() {
        // Removes every pending message and callback on the Handler, not only those posted by this
        // class.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // Exceptions from stopping the search or closing the device are swallowed, so the field
        // resets below still run.
        try {
            if (reader != null) {
                reader.stopSearchDev();
                reader.closeDevice();
            }
        } catch (Exception e) {
        }
        mBlueDeviceList = null;
        mTransType = null;
        mSeriNo = null;
        mMoney = null;
        mPsam = null;
        asce = null;
        isRunning = false;
    }

    @Override
    public String getPsam() {
        // The chip serial number is delivered under message code 4 and the method itself returns
        // null. mPsam is set only through setPsam.
        if (reader != null) {
            sendMessage(4, reader.getDeviceInfo().getCSN());
        } else {
            sendMessage(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
        }
        return null;
    }

    @Override
    public String getPsamResult() {
        return mPsam;
    }

    @Override
    public void splashCard(int deType, String transType, String seriNo, String money) {
        mTransType = transType;
        mSeriNo = seriNo;
        f004Money = getF004Money(money);
        mMoney = money;
        // Type "31" starts a balance inquiry; any other type, including null, starts a purchase.
        // The result comes back through myReadCardListener.
        if (transType != null && transType.equals("31")) {
            reader.readCard(PublicInterface.TradeType.BALANCE_INQUIRY, Long.parseLong(mMoney), 30, "查询", false, false, false, myReadCardListener);
        } else {
            Log.e(TAG, "splashCard: ");
            reader.readCard(PublicInterface.TradeType.GOODS_AND_SERVER, Long.parseLong(mMoney), 30, "消费", false, false, false, myReadCardListener);
        }
    }

    /**
     * Zero-pads the amount to 12 digits, so "1500" becomes "000000001500". Values outside int
     * range throw NumberFormatException.
     */
    private String getF004Money(String money) {
        String strF004 = "";
        int moneyInt = Integer.parseInt(money);
        strF004 = String.format("%012d", moneyInt);
        return strF004;
    }

    @Override
    public String getEncryptPin(String mPaySerail, String mTransType1, String mCardNo) {
        return null;
    }

    @Override
    public void getXmlByPin(String pin, String pinRandom, String money) {
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + mTransType);
        if (mTransType != null) {
            // Type "31" maps to 0 and every other type maps to 1 as the first getXmlString
            // argument.
            int t = mTransType.equals("31") ? 0 : 1;
            // A magnetic-stripe read uses the overload with the trailing "m35" argument. asce must
            // already be set by a read or by setSplashEntity.
            if(cardType== BasicReaderListeners.CardType.MAGNETIC_CARD){
                mHandler.sendMessage(mHandler.obtainMessage(6, asce.getXmlString(t, money, mSeriNo, mPsam, pin,pinRandom, mac,termNo,"m35")));
            }else {
                mHandler.sendMessage(mHandler.obtainMessage(6, asce.getXmlString(t, money, mSeriNo, mPsam, pin,pinRandom, mac,termNo)));
            }
        } else {
            // With no transaction type from splashCard there is nothing to build, so the user is
            // asked to retry.
            sendMessage(1, "刷卡异常，请重新操作");
        }
    }

    @Override
    public void connectDevice(String address) {
        if (reader != null) {
            // The outcome is reported through the callbacks of MyConnectDeviceListener.
            reader.connectDeviceWithBluetooth(address, myConnectDeviceListener);
        }
    }

    @Override
    public void connectDevice(BluetoothDevice device) {

    }

    @Override
    public void scanDevice(DeviceSearchListener mHandler) {

    }

    @Override
    public void stopScan() {
        if (reader != null) {
            reader.stopSearchDev();
        }
    }

    @Override
    public void setSplashEntity(SplashCardBlueManager asce) {
        this.asce = asce;
    }

    @Override
    public void setSplashEntity(SplashCardAllManager splashCardManager) {

    }

    @Override
    public String getFinalXml() {
        LogFactory.e("blue getFinalXml", "money:" + mMoney + "|transType=" + mTransType);
        if (asce != null) {
            if(cardType== BasicReaderListeners.CardType.MAGNETIC_CARD){
                // Type "00" maps to 1 and every other type maps to 0 here. The PIN comes from
                // asce, where the PIN branch of readCardSuccess stores it.
                return asce.getXmlString("00".equals(mTransType) ? 1 : 0, mMoney, mSeriNo, mac,termNo,asce.getPin(),orderNo,mchtNo,"m35");
            }else {
                return asce.getXmlString("00".equals(mTransType) ? 1 : 0, mMoney, mSeriNo, mac,termNo,asce.getPin(),orderNo,mchtNo);
            }
        }
        // Returns null when no card has been read or clearDate has reset asce.
        return null;
    }

    @Override
    public void setPsam(String psam) {
        this.mPsam = psam;
    }

    /**
     * message发送
     *
     * @param msgLevel
     * @param msg
     */
    private void sendMessage(int msgLevel, String msg) {
        // Messages are dropped silently when init has not run or clearDate has cleared isRunning.
        if(isRunning)
        mHandler.sendMessage(mHandler.obtainMessage(msgLevel, msg));
    }

    /**
     * 蓝牙连接监听器
     */
    class MyConnectDeviceListener implements PublicInterface.ConnectDeviceListener {
        @Override
        public void deviceDisconnect() {
            LogFactory.d(TAG, "onDisconnected....");
            // On a link drop, closes the device first and then reports the drop under code 7.
            reader.closeDevice();
            sendMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
        }

        @Override
        public void connectSuccess() {
            LogFactory.d(TAG, "onConnected....");
            sendMessage(3, "设备连接成功");
        }

        @Override
        public void connectFailed(String reason) {
            LogFactory.d(TAG, "onConnectedFailed....");
            sendMessage(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
        }
    }

    /**
     * 刷卡读卡监听器
     */

    class MyReadCardListener implements PublicInterface.ReadCardListener {
        @Override
        public void notifyReadCard() {
            LogFactory.d(TAG, "notifyReadCard....");
            // The prompt text depends on whether where is 6.
            if(where==6){
                sendMessage(2, mContext.getResources().getString(R.string.head_connect_device_message4));
            }else {
                sendMessage(2, mContext.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
            }
        }

        @Override
        public void notifyReadCardAndLowPower() {
            String msg = "终端电量低";
            sendMessage(1, msg);
        }

        @Override
        public void notifyInputPin() {
            String msg = "输入密码";
            sendMessage(1, msg);
        }


        @Override
        public void insertICcard() {

        }

        @Override
        public void notifyInsertCard() {
            LogFactory.d(TAG, "notifyInsertCard....请插卡");

        }

        @Override
        public void failReadCard() {
            sendMessage(1, "刷卡不成功,请重试");
        }

        @Override
        public void reswipeCard() {
            String msg = "刷卡失败";
            sendMessage(1, msg);
        }

        @Override
        public void failReadPin() {
            sendMessage(1, "读pin失败");
        }

        @Override
        public void operaTimeOut() {
            Log.d(TAG, "onTimeout....");
            sendMessage(1, "刷卡时间超时，请重新连接设备");
        }

        @Override
        public void cancelReadCard() {
            LogFactory.d(TAG, "交易取消");
            sendMessage(1, "交易取消");
        }

        @Override
        public void cancelInputPin() {
            LogFactory.d(TAG, "交易取消");
            sendMessage(1, "交易取消");
        }

        @Override
        public void requestInputPin(MposCardInfo mposCardInfo) {
            LogFactory.d(TAG, "请输入密码");
            sendMessage(1, "请输入密码");
        }

        @Override
        public void readCardSuccess(MposCardInfo cardInfos) {
            Log.d(TAG, "readCardSuccess: ");
            // A callback arriving with no card number yet, or with no encrypted PIN, carries the
            // card data. A later callback, with cardNumber set and a PIN present, only fills in
            // the PIN.
            if (TextUtils.isEmpty(cardNumber) || cardInfos.getEncrypPin() == null) {
                String PSAM = mPsam;//psam卡号
                String part1 = cardInfos.getTrack1Data();
                String part2 = cardInfos.getTrack2Data();
                String part3 = cardInfos.getTrack3Data();
                String length1, length2, length3;
                int part1Len = 0, part2Len = 0, part3Len = 0;

                // An empty track counts as length 0.
                length1 = TextUtils.isEmpty(part1) ? "0" : "" + part1.length();
                length2 = TextUtils.isEmpty(part2) ? "0" : "" + part2.length();
                length3 = TextUtils.isEmpty(part3) ? "0" : "" + part3.length();

                if (!TextUtils.isEmpty(length1))
                    part1Len = Integer.parseInt(length1);
                // part3Len taken from track 3 here may be overwritten by the track 2 rule below.
                if (!TextUtils.isEmpty(length3))
                    part3Len = Integer.parseInt(length3);
                if (!TextUtils.isEmpty(length2)) {

                    part2Len = Integer.parseInt(length2);

                    // Lengths are halved. Beyond 48 characters, half the excess replaces part3Len
                    // and part2Len is capped at 24. For example, length 60 gives part3Len 6 and
                    // part2Len 24, and length 37 gives part2Len 18.
                    if (part2Len > 48) {
                        part3Len = (part2Len - 48) / 2;
                        part2Len = 24;
                    } else {
                        part2Len = part2Len / 2;
                    }
                }

                String randomNum = cardInfos.getRandomNum();//随机数
                cardNumber = cardInfos.getAccount();//卡号
                String cardValidDate = cardInfos.getCardExpDate();//有效期
                String ic_55Oder = cardInfos.getIcCardSeqNumber();//ic卡序列号
                String ic_55Data = StringUtil.byte2HexStr(cardInfos.getIcTag55Data());//ic卡数据域
                //用户卡信息
                cardType = cardInfos.getCardType();
                // card goes to CardTypeTools as 1 for magnetic, 2 for chip and 3 for contactless.
                // cradType is 1 only for magnetic cards, and any other card type leaves both at 0.
                int card = 0;
                int cradType = 0;//卡类型
                boolean isRF_CARD = false;
                if (cardInfos.getCardType() == BasicReaderListeners.CardType.IC_CARD) {
                    card = 2;
                    cradType = 0;
                } else if (cardInfos.getCardType() == BasicReaderListeners.CardType.RF_CARD) {
                    cradType = 0;
                    card = 3;
                    isRF_CARD = true;
                } else if (cardInfos.getCardType() == BasicReaderListeners.CardType.MAGNETIC_CARD) {
                    card = 1;
                    cradType = 1;
                }
                CardTypeTools.getInstance().setCradType(card);
                // When where is 6, only contactless cards proceed; any other card gets a prompt
                // and nothing is built.
                if(where==6&&cardInfos.getCardType() != BasicReaderListeners.CardType.RF_CARD){
                    sendMessage(1, "请将芯片卡贴近设备");
                }else {
                    if(where==6){
                        // Posts the card number string to EventBus subscribers.
                        EventBus.getDefault().post(cardNumber);
                    }
                    //处理完数据后，回传到主界面
                    String cardPw = "";//密码
                    String pinRandom = "";
                    // Status 2 reports only the card number and leaves asce untouched.
                    if (mStatus == 2) {
                        sendMessage(5, cardNumber);
                    } else {
                        // Magnetic cards pass all three tracks; other cards pass only track 2
                        // together with the computed lengths.
                        if (cardInfos.getCardType() == BasicReaderListeners.CardType.MAGNETIC_CARD) {
                            asce = new SplashCardBlueManager("", PSAM, part1, part2, part3, part1Len, part2Len, part3Len, randomNum,
                                    cardNumber, cardNumber, cardValidDate, null, null, cradType, TextUtils.isEmpty(ic_55Oder) ? null : ic_55Oder, TextUtils.isEmpty(ic_55Data) ? null : ic_55Data, cardPw, pinRandom, cardNumber, isRF_CARD, true,mac,termNo,orderNo,mchtNo);
                        } else {
                            asce = new SplashCardBlueManager("", PSAM, part2, part1Len, part2Len, part3Len, randomNum, cardNumber, cardNumber, cardValidDate, null, null, cradType, TextUtils.isEmpty(ic_55Oder) ? null : ic_55Oder, TextUtils.isEmpty(ic_55Data) ? null : ic_55Data, cardPw, pinRandom, cardNumber, isRF_CARD, true,mac,termNo,orderNo,mchtNo);
                        }
                        asce.setDeviceType(MposTypeEnum.M35Blue);
                        // Both branches send the card number under code 11.
                        if (cradType == 1) {
                            mHandler.sendMessage(mHandler.obtainMessage(11, cardNumber));
                        } else {
                            mHandler.sendMessage(mHandler.obtainMessage(11, cardNumber));
                        }
                    }
                }
            } else {
                // An empty PIN block, or where being 6, stores an empty PIN. Otherwise the
                // encrypted PIN is stored as hex.
                if (cardInfos.getEncrypPin().length == 0) {
                    if(where==6){
                        asce.setPin("");
                    }else {
                        asce.setPin("");
                    }
                } else {
                    if(where==6){
                        asce.setPin("");
                    }else {
                        asce.setPin(StringUtil.byte2HexStr(cardInfos.getEncrypPin()));
                    }
                }
                // The completed asce is handed to the Handler under code 5.
                if (isRunning)
                    mHandler.sendMessage(mHandler.obtainMessage(5, asce));
            }
        }

        @Override
        public void emvSecondIssuanceSuccess(MposCardInfo mposCardInfo) {

        }

        @Override
        public void emvSecondIssuanceFail(MposCardInfo mposCardInfo) {

        }
    }

    /**
     * Each key string is hex whose last 8 characters are a check value. For a 40-character strPin,
     * the first 32 characters are the key and the last 8 the check. Strings shorter than 8
     * characters throw, and reader must be initialised.
     */
    public boolean importWKey(String strPin, String strMac, String strDes) {
        boolean loadPinKeySuccess = false;
        boolean loadMacKeySuccess = false;

        String pinKeyDate = strPin.substring(0, strPin.length() - 8);
        String pinKeyCheck = strPin.substring(strPin.length() - 8);
        loadPinKeySuccess = reader.loadKey(PublicInterface.KeyType.PIN_KEY, StringUtil.hexStr2Bytes(pinKeyDate), StringUtil.hexStr2Bytes(pinKeyCheck));

        String macKeyDate = strMac.substring(0, strMac.length() - 8);
        String macKeyCheck = strMac.substring(strMac.length() - 8);
        loadMacKeySuccess = reader.loadKey(PublicInterface.KeyType.MAC_KEY, StringUtil.hexStr2Bytes(macKeyDate), StringUtil.hexStr2Bytes(macKeyCheck));

        // Both loads run, and the result is true only if both succeed.
        return loadPinKeySuccess && loadMacKeySuccess;
    }

    /**
     * Needs cardNumber and f004Money from a prior splashCard and successful read. Also records the
     * terminal, merchant and order numbers that the XML builders read.
     */
    public String calcMac(String deviceNo, String merchantNo, String strDate) {
        this.termNo=deviceNo;
        this.mchtNo=merchantNo;
        this.orderNo=strDate;
        String data = "";
        String f000 = "0200 ";
        // Field 2 is the card number prefixed with its length, so a 16-digit number becomes "16"
        // followed by the digits.
        String f002 = cardNumber.length() + cardNumber + " ";

        String f003 = "000000" + " ";
        String f004 = f004Money + " "; // 交易金额
        String f011 = strDate + " ";

        String f039 = ""; // 原交易结果吗
        String f041 = deviceNo + " ";
        String f042 = merchantNo;

        // Fields are joined by single spaces and field 39 adds nothing, giving for example "0200
        // 16<card> 000000 000000001500 <date> <device> <merchant>".
        data = f000 + f002  + f003 + f004 + f011  + f039 + f041 + f042;
        Log.d(TAG, "calcMac: " + data);
        StringUtil.hexStr2Bytes(data.replace(" ", "20"));
        // The reader computes the MAC over the string's bytes in the platform default charset,
        // spaces included.
        byte[] dataMac = reader.calMac(data.getBytes());

        mac = StringUtil.byte2HexStr(dataMac);
        Log.d(TAG, "mac: " + mac);

        return mac;
    }

    public void inputPin() {
        if (reader != null) {
            // Reuses the amount and card number of the current transaction and passes
            // myReadCardListener, so the outcome arrives in its callbacks.
            reader.inputPin(Long.parseLong(mMoney), 30, cardNumber, myReadCardListener);
        }
    }

    /**
     * Takes effect in the next read callbacks, where the value 6 changes prompts, accepted cards
     * and PIN handling.
     */
    public void setWhere(int where) {
        this.where = where;
    }
}
