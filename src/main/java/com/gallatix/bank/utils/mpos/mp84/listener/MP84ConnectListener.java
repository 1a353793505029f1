/*
 * Turns callbacks from a CDCSwiperController card reader into Handler messages, and keeps the
 * state those callbacks build up. The constructor resets the shared static device list.
 * startConnectListener registers one anonymous DCSwiperControllerListener whose methods post
 * SendMsgConfig codes (and one literal code) to the given Handler. Scan results are filtered and
 * de-duplicated into items through ifAddressExist. Swiped card data is combined with values read
 * from the MP84BlueManager singleton into a SplashCardBlueManager held in asce, and a later
 * PIN-block callback writes into that same asce and reuses the cardNumber field, so the card
 * callback must come first.
 */
package com.gallatix.bank.utils.mpos.mp84.listener;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.inter.CDCSwiperController;
import com.zaldalia.p27.lib.inter.DCSwiperControllerListener;
import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.base.BluePosDate;
import com.gallatix.bank.utils.mpos.mp84.MP84BlueManager;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MP84ConnectListener {

    /**
     * Static, so every instance shares one list; each new instance replaces it with an empty list,
     * and onDeviceListRefresh recreates it if it is null.
     */
    public static ArrayList<BlueDeviceInfo> items;
    private static final String TAG = "MP84ConnectListener";
    private Context context;
    /**
     * Built by onReturnCardInfo for each accepted swipe and later given the PIN block by
     * onReturnPinBlock; it stays null until the first accepted swipe.
     */
    public SplashCardBlueManager asce;
    /**
     * Set true on construction and false by cleanBlue.
     */
    public boolean isRunning = false;
    private String mAddress;
    private Handler handler;
    /**
     * Overwritten only when a card map holds a CARDNUMBER key, so a swipe without that key keeps
     * the previous number; onReturnPinBlock posts whatever value is held.
     */
    public String cardNumber = "";
    private CDCSwiperController mCDCSwiperController;

    /**
     * Resets the static items list, so creating a second instance discards the devices found by
     * the first.
     */
    public MP84ConnectListener(CDCSwiperController mCDCSwiperController, Handler handler, Context context) {
        this.mCDCSwiperController = mCDCSwiperController;
        items = new ArrayList<>();
        this.handler = handler;
        this.context = context;
        isRunning = true;
    }


    /**
     * Marks the instance stopped and empties the shared device list; nothing here removes the
     * listener from the controller.
     */
    public void cleanBlue() {
        isRunning = false;
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Registers the callbacks below on the controller and returns this, so construction and
     * registration can be chained; no messages reach the Handler before this call.
     */
    public MP84ConnectListener startConnectListener() {
        mCDCSwiperController.setM_swiperControllerListener(new DCSwiperControllerListener() {
            // The callbacks left empty post nothing, so scanning state, waiting and insert-card
            // prompts never reach the Handler.
            @Override
            public void onDeviceScanning() {
            }

            @Override
            public void onDeviceScanStopped() {
            }

            @Override
            public void onDeviceListRefresh(List<DcBleDevice> devices) {
                if (items == null) {
                    items = new ArrayList<BlueDeviceInfo>();
                }
                Iterator<DcBleDevice> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    DcBleDevice dcBleDevice = iterator.next();
                    Log.d(TAG, "dcBleDevice.getDeviceName():" + dcBleDevice.getDeviceName());
                    // Only devices whose name contains DLJF and whose address is not yet listed
                    // are added, so a device reported in several refreshes is posted once, and a
                    // repeated refresh with the same devices posts nothing.
                    if (!ifAddressExist(dcBleDevice) && dcBleDevice.getDeviceName().contains("DLJF")) {
                        items.add(new BlueDeviceInfo(dcBleDevice.getDeviceName(), dcBleDevice.getAddress()));
                        // A device whose name equals the last stored device name is posted with
                        // code 14603 instead of DEVICE_FOUND; both messages carry the text search.
                        if(BluePosDate.getLastDeviceName().equals(dcBleDevice.getDeviceName())){
                            handler.obtainMessage(14603, "search").sendToTarget();
                        }else{
                            handler.obtainMessage(SendMsgConfig.DEVICE_FOUND, "search").sendToTarget();
                        }
                    }
                }
            }

            @Override
            public void onDeviceConnected() {
                handler.obtainMessage(SendMsgConfig.CONNECTED_INFO, "设备连接成功").sendToTarget();
            }

            @Override
            public void onDeviceConnectedFailed() {
                // A failed connection and a disconnection post the same code, so the Handler
                // cannot tell them apart.
                handler.obtainMessage(SendMsgConfig.DEVICE_DISCONNECTED).sendToTarget();
            }

            @Override
            public void onDeviceDisconnected() {
                handler.obtainMessage(SendMsgConfig.DEVICE_DISCONNECTED).sendToTarget();
            }

            @Override
            public void onWaitingForDevice() {
            }

            @Override
            public void onReturnDeviceInfo(Map<String, String> deviceInfo) {
                Log.d(TAG, "onReturnDeviceInfo--->" + deviceInfo.toString());
                String psamNo = "";
                // Scans for the PSAM key; a missing key and an empty value both leave psamNo empty
                // and lead to the error message.
                Iterator<String> iterator = deviceInfo.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = deviceInfo.get(key);
                    if ("PSAM".equals(key)) {
                        psamNo = value;
                        break;
                    }
                }

                if (TextUtils.isEmpty(psamNo)) {
                    handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, "设备信息读取失败").sendToTarget();
                } else {
                    // The PSAM number itself is the message object of GET_PASM.
                    handler.obtainMessage(SendMsgConfig.GET_PASM, psamNo).sendToTarget();
                }
            }

            @Override
            public void onWaitingForCardSwipe() {
            }

            @Override
            public void onReturnCardInfo(Map<String, String> cardInfo) {
                // only the keys are logged, the values hold card data
                Log.e("onReturnCardInfo", String.valueOf(cardInfo == null ? null : cardInfo.keySet()));
                if (cardInfo != null) {
                    // The raw map is handed to MP84BlueManager before any parsing, so the manager
                    // receives it even when the swipe is rejected below.
                    MP84BlueManager.with(context).bindCardInfo(cardInfo);
                    String track1 = "";
                    String track2 = "";
                    String track3 = "";
                    String randomNum = "";
                    String expired = "";
                    String icSeriNo = "";
                    String icDate = "";
                    String ICCARDFLAG = "";
                    String terminalNo = "";


                    // Each recognised key fills one local; unlisted keys are ignored and missing
                    // keys leave their local as an empty string. CARDNUMBER goes into the field
                    // instead of a local.
                    Iterator<String> iterator = cardInfo.keySet().iterator();

                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        if ("TRACK1".equals(key)) {
                            track1 = cardInfo.get(key).toString();
                        }

                        if ("TRACK2".equals(key)) {
                            track2 = cardInfo.get(key).toString();
                        }

                        if ("TRACK3".equals(key)) {
                            track3 = cardInfo.get(key).toString();
                        }

                        if ("RANDOM".equals(key)) {
                            randomNum = cardInfo.get(key).toString();
                        }

                        if ("CARDNUMBER".equals(key)) {
                            cardNumber = cardInfo.get(key).toString();
                        }

                        if ("EXPIRED".equals(key)) {
                            expired = cardInfo.get(key).toString();
                        }

                        if ("CRDSQN".equals(key)) {
                            icSeriNo = cardInfo.get(key).toString();
                        }

                        if ("ICDATA".equals(key)) {
                            icDate = cardInfo.get(key).toString();
                        }

                        if ("ICCARDFLAG".equals(key)) {
                            ICCARDFLAG = cardInfo.get(key).toString();
                        }
                    }

                    // Lengths are counted in characters, with 0 for an empty track; these strings
                    // are never empty, so each parse below always runs.
                    String track1Length = TextUtils.isEmpty(track1) ? "0" : ("" + track1.length());
                    String track2Length = TextUtils.isEmpty(track2) ? "0" : ("" + track2.length());
                    String track3Length = TextUtils.isEmpty(track3) ? "0" : ("" + track3.length());

                    int track1Lenth = 0;
                    int track2Lenth = 0;
                    int track3Lenth = 0;
                    if (!TextUtils.isEmpty(track1Length)) {
                        track1Lenth = Integer.parseInt(track1Length);
                    }
                    if (!TextUtils.isEmpty(track3Length)) {
                        track3Lenth = Integer.parseInt(track3Length);
                    }

                    // The track 2 length is halved and capped at 24, and any excess past 48
                    // characters becomes the track 3 length, replacing the one counted from
                    // track3. For 60 characters: 60 > 48, so track3Lenth = (60 - 48) / 2 = 6 and
                    // track2Lenth = 24; for 38 characters, track2Lenth = 19.
                    if (!TextUtils.isEmpty(track2Length)) {
                        track2Lenth = Integer.parseInt(track2Length);
                        if (track2Lenth > 48) {
                            track3Lenth = (track2Lenth - 48) / 2;
                            track2Lenth = 24;
                        } else {
                            track2Lenth = track2Lenth / 2;
                        }
                    }

                    Log.d(TAG, "track2Lenth:" + track2Lenth);
                    Log.d(TAG, "cardType:" + ICCARDFLAG);

                    int icCardTypeTemp = 0;
                    int cardType = 0;
                    boolean isRF_CARD = false;
                    Log.d(TAG, "cardType:" + ICCARDFLAG);
                    // Flag 00 gives cardType 1 with icCardTypeTemp 1, 01 gives cardType 2, and 02
                    // gives cardType 3 and is the only flag that sets isRF_CARD; any other or
                    // missing flag leaves cardType 0 and icCardTypeTemp 0.
                    if ("01".equals(ICCARDFLAG)) {
                        cardType = 2;
                        icCardTypeTemp = 0;
                    } else if ("02".equals(ICCARDFLAG)) {
                        cardType = 3;
                        icCardTypeTemp = 0;
                        isRF_CARD = true;
                    } else if ("00".equals(ICCARDFLAG)) {
                        cardType = 1;
                        icCardTypeTemp = 1;
                    }

                    Log.d(TAG, "mNextCard:" + cardType);
                    // When the manager's mFromWhere is 6, only flag 02 (cardType 3) is accepted;
                    // anything else posts an error and releases the manager without building asce.
                    if (MP84BlueManager.with(context).mFromWhere == 6 && cardType != 3) {
                        handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, "请贴卡交易!").sendToTarget();
                        MP84BlueManager.with(context).release();
                    } else {
                        // PSAM, MAC, terminal, order and merchant numbers are read from the
                        // MP84BlueManager singleton as they stand at swipe time; pin and pinRandom
                        // start empty, and the PIN is filled in later by onReturnPinBlock.
                        String psamNo = MP84BlueManager.with(context).psam;
                        String pin = "";
                        String pinRandom = "";
                        // The card type is stored in the CardTypeTools singleton before asce is
                        // built.
                        CardTypeTools.getInstance().setCradType(cardType);

                        String mac = MP84BlueManager.with(context).mac;
                        terminalNo = MP84BlueManager.with(context).termNo;
                        String orderNo = MP84BlueManager.with(context).orderNo;
                        String mchtNo = MP84BlueManager.with(context).mchtNo;
                        // Only flag 00 passes all three tracks; every other flag uses the
                        // constructor that takes track2 alone, though all three lengths are still
                        // passed.
                        if ("00".equals(ICCARDFLAG)) {
                            Log.d("cardType","mp46 mfinal....");
                            asce = new SplashCardBlueManager("", psamNo, track1, track2,
                                    track3, track1Lenth, track2Lenth, track3Lenth, randomNum, cardNumber,
                                    cardNumber, expired, null, null, icCardTypeTemp, !TextUtils.isEmpty(icSeriNo) ? icSeriNo : null,
                                    !TextUtils.isEmpty(icDate) ? icDate : null,pin,
                                    pinRandom, cardNumber, isRF_CARD, true,
                                    mac,terminalNo,orderNo,mchtNo);

                        }else{
                            Log.d("cardType","mp46 mfinal....1");
                            asce = new SplashCardBlueManager("", psamNo, track2,
                                    track1Lenth, track2Lenth, track3Lenth, randomNum, cardNumber,
                                    cardNumber, expired, null, null, icCardTypeTemp, !TextUtils.isEmpty(icSeriNo) ? icSeriNo : null,
                                    !TextUtils.isEmpty(icDate) ? icDate : null,pin,
                                    pinRandom, cardNumber, isRF_CARD, true,mac,
                                    terminalNo,orderNo,mchtNo);

                        }
                        // Posted only after asce is set, so a Handler reacting to READCARD_INFO
                        // finds it built.
                        handler.obtainMessage(SendMsgConfig.READCARD_INFO, cardNumber).sendToTarget();
                    }
                } else {
                    // A null map posts a retry prompt under BLUE_CONTROL_MSG rather than under the
                    // error code.
                    handler.obtainMessage(SendMsgConfig.BLUE_CONTROL_MSG, "刷卡不成功,请重试").sendToTarget();
                }
            }

            @Override
            public void onTimeout() {
                // Timeout, the cancel key and device errors all post CONNECTED_CARD_ERROR and
                // differ only in the message text.
                handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, "操作超时").sendToTarget();
            }

            @Override
            public void onError(int error_code) {
                Log.d(TAG, "onError:" + error_code);
                // The code is written in hex and that text is read back as decimal, so the case
                // labels are the hex digits of the code: 4098 is 0x1002, which becomes the text
                // 1002 and matches case 1002.
                String errorString = Integer.toHexString(error_code);
                Log.d(TAG, "onError code:" + errorString);
                String failReason = "";
                // codes are matched by their hex digits; codes with hex letters match no case
                int codeValue;
                try {
                    codeValue = Integer.parseInt(errorString);
                } catch (NumberFormatException e) {
                    codeValue = -1;
                }
                switch (codeValue) {
                    case 1002:
                        failReason = "读卡号错误";
                        break;
                    case 1003:
                        failReason = "读磁道1错误";
                        break;
                    case 1004:
                        failReason = "读磁道2错误";
                        break;
                    case 1005:
                        failReason = "读磁道3错误";
                        break;
                    case 1006:
                        failReason = "请刷IC卡";
                        break;
                    case 1007:
                        failReason = "设备正在通信中";
                        break;
                    case 1008:
                        failReason = "卡操作错误";
                        break;
                    case 1009:
                        failReason = "参数错误";
                        break;
                    case 1010:
                        failReason = "需要刷卡";
                        break;
                    case 1011:
                        failReason = "刷卡/密码超时";
                        break;
                    case 1076:
                        failReason = "获取商终号失败";
                        break;
                    case 2000:
                        failReason = "交易拒绝";
                        break;
                    case 2001:
                        failReason = "服务不允许";
                        break;
                    case 2002:
                        failReason = "交易异常";
                        break;
                    case 2003:
                        failReason = "蓝牙没有打开";
                        break;
                    case 2004:
                        failReason = "不支持蓝牙ble,强制设置为传统蓝牙";
                        break;
                    case 2005:
                        failReason = "原流程取消指令";
                        break;
                    case 2006:
                        failReason = "蓝牙异常断开";
                        break;
                    case 2007:
                        failReason = "刷卡超时";
                        break;
                    case 2008:
                        failReason = "密码超时";
                        break;
                    case 2009:
                        failReason = "电量获取失败或过低";
                        break;
                    case 2010:
                        failReason = "固件不存在";
                        break;
                    case 2011:
                        failReason = "数据发送期间错误";
                        break;
                    case 2012:
                        failReason = "文件解析出错";
                        break;
                    case 2013:
                        failReason = "验证签名失败";
                        break;
                    case 2014:
                        failReason = "检测pos升级状态出错";
                        break;
                    case 2015:
                        failReason = "固件升级是检测到电量过低";
                        break;
                    case 2016:
                        failReason = "升级过程中重新连接失败";
                        break;
                    case 10001:
                        failReason = "未知异常";
                        break;
                    // An unmatched code leaves failReason empty, and that empty string is still
                    // posted as the error text.
                    default:
                        break;
                }

                handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, failReason).sendToTarget();
            }

            @Override
            public void onNeedInsertICCard() {
            }

            @Override
            public void onReturnPinBlock(String pinBlock, String ksn) {
                // An empty PIN block leaves asce untouched, but PINBLOCK is still posted with the
                // held card number; a non-empty one relies on asce having been built by an earlier
                // onReturnCardInfo.
                if (!TextUtils.isEmpty(pinBlock)) {
                    asce.setPin(pinBlock);
                }
                handler.obtainMessage(SendMsgConfig.PINBLOCK, cardNumber).sendToTarget();
            }

            @Override
            public void onPressCancleKey() {
                handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, "用户取消操作").sendToTarget();
            }
        });
        return this;
    }

    /**
     * Linear scan that compares addresses only, not names; it returns true at the first match and
     * false for an empty list. It reads the static list, so it sees devices added through any
     * instance.
     */
    private boolean ifAddressExist(DcBleDevice posBleDevice) {
        Iterator<BlueDeviceInfo> iterator = items.iterator();
        boolean flag;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            BlueDeviceInfo item = iterator.next();
            Log.d(TAG, "ifAddressExist-->" + item.getDeviceName());
            flag = posBleDevice.getAddress().equals(item.getDeviceAddress());
        } while (!flag);
        return true;
    }
}
