/*
 * Drives an audio-jack card reader through a DeviceController and reports every outcome to the
 * caller's Handler as a message whose what code marks the kind: 1 for failures and unplugging, 2
 * when reading starts, 3 when the reader is plugged in, 5 with assembled transaction data, 6 with
 * the device CSN. The expected order is init(), then getPsam() so the CSN is stored, then
 * splashCard() to open the reader, then getXmlByPin() once a PIN is known, and finally release().
 * Plug state comes from a headset-plug broadcast receiver, and the isRunning flag decides whether
 * any message is still delivered.
 */
package com.gallatix.bank.utils.mpos.xdl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.base.IPosManager;

public class XdlManager implements IPosManager {
    private static final String ME3X_DRIVER_NAME = "com.newland.me.ME3xDriver";
    /**
     * Static, so the plug state is shared by all instances and outlives release(); only
     * ServiceReceiver writes it.
     */
    private static boolean isPlugin = false;
    DeviceController aduioController;
    Context mContext;
    ServiceReceiver serviceReceiver;
    private final String TAG = XdlManager.class.getSimpleName();
    /**
     * Set in the constructor and cleared by clearDate(); while false, sendMessage drops
     * everything.
     */
    private boolean isRunning = false;
    private Handler mHandler;
    private int status = 1;

    private String mMoney;
    private String mPsam;
    private String mSeriNo;

    private String mTransType;

    public XdlManager(Context context, Handler msgHandler, int status) {
        mContext = context;
        mHandler = msgHandler;
        this.status = status;
        isRunning = true;
    }

    @Override
    public MposTypeEnum getDeviceType() {
        return MposTypeEnum.XDL;
    }

    @Override
    public boolean isDevicePlugin() {
        return isPlugin;
    }

    @Override
    public void init() {
        initDevice();
        registerServiceReceiver();
    }

    @Override
    public boolean isInit() {
        // True from initDevice() until destoryDevice() nulls the controller.
        if (aduioController != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void start() {

    }

    /**
     * 取消当前操作
     */
    @Override
    public void stop() {
        // Only a connected controller is reset; a failed reset is logged, not reported to the
        // handler.
        cancelOrder();
    }

    @Override
    public void release() {
        // The receiver goes first so no plug message arrives mid-teardown; clearDate() runs last
        // and turns off message delivery.
        unregisterServiceReceiver();
        destoryDevice();
        clearDate();
    }

    private class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // State 0 is an unplug and always sends message 1, even when already unplugged; state
            // 1 counts as the reader only if the extras report microphone 1, otherwise it is
            // treated like a removal.
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                int state = intent.getExtras().getInt("state");
                int mic = intent.getExtras().getInt("microphone");
                if (state == 0) {
                    isPlugin = false;
                    sendMessage(1,
                            ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
                } else if (state == 1) {
                    if (mic == 1) {
                        // Message 3 is sent only on the change from unplugged, so repeated plug
                        // broadcasts do not resend it.
                        if (!isPlugin) {
                            isPlugin = true;
                            sendMessage(3,
                                    ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
                        }

                    } else {
                        isPlugin = false;
                        sendMessage(1,
                                ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
                    }

                }

            }
        }
    }

    @Override
    public void clearDate() {
        this.mPsam = null;
        this.mSeriNo = null;
        this.mMoney = null;
        this.mTransType = null;
        isRunning = false;
    }

    @Override
    public String getPsam() {
        // Always returns null; the CSN reaches callers through message 6 and getPsamResult().
        if (connect()) {
            DeviceInfo info = aduioController.getDeviceInfo();
            if (info != null) {
                LogFactory.e("", "deviceInfo=" + info.getCSN());
                this.mPsam = info.getCSN();
                sendMessage(6, info.getCSN());
            } else {
                sendMessage(1, "硬件设备号获取失败");
            }
        } else {
            sendMessage(1,
                    ValueUtil.getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
        }
        return null;
    }

    @Override
    public String getPsamResult() {
        return this.mPsam;
    }

    /**
     * 发送交易指令
     *
     * @param transType
     */
    @Override
    public void splashCard(String transType, String seriNo, String money) {

        // Kept for getXmlByPin(); mPsam passed below is whatever getPsam() stored, null if it has
        // not run.
        this.mTransType = transType;
        this.mSeriNo = seriNo;
        this.mMoney = money;
        LogFactory.d("", "请刷卡或插卡");
        // 跳转到读卡中
        sendMessage(2, mContext.getResources()
                .getString(R.string.module_store_realnamme_pay_by_card_alert2));
        // Message 2 was already sent, so on a failed connect the handler sees 2 followed by 1.
        if (connect()) {
            try {
                aduioController.OpenCardReaderAudio(mPsam, mMoney);
            } catch (Exception e) {
                e.printStackTrace();
                LogFactory.e("", "刷卡异常");
                sendMessage(1, ValueUtil.getString(R.string.string_unlegal_device));
            }
        } else {
            sendMessage(1,
                    ValueUtil.getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
        }
    }

    @Override
    public String getEncryptPin(String random, String pin, String cardNO) {
        return null;
    }

    /**
     * 组装交易数据并发送
     */
    @Override
    public void getXmlByPin(String pin, String pinRandom, String money) {
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + mTransType);
        int mark;
        // Needs splashCard() to have run since the last clearDate(), because mTransType is
        // dereferenced; "31" gives mark 0, any other type gives 1.
        if (mTransType.equals("31")) {
            mark = 0;
        } else {
            mark = 1;
        }

        // The built string goes to the handler as message 5.
        String info = aduioController.getCardEntity().getXmlString(mark, money, mSeriNo, mPsam, pin, pinRandom);
        sendMessage(5, info);

    }

    /**
     * Needs init() first, as the controller is used unguarded; returns true if already connected
     * or the connect succeeds, and false if connect throws.
     */
    private boolean connect() {
        if (!aduioController.isConnected()) {
            try {
                aduioController.connect();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;

    }

    private void initDevice() {
        AudioPortV100ConnParams connParams = new AudioPortV100ConnParams();
        aduioController = DeviceControllerImpl.getInstance(ME3X_DRIVER_NAME, mHandler);
        // The listener only logs: a successful close event is logged as a user disconnect and a
        // failed one as an abnormal disconnect; no UI handler is supplied.
        aduioController.init(mContext, ME3X_DRIVER_NAME, connParams, new DeviceEventListener<ConnectionCloseEvent>() {

            @Override
            public Handler getUIHandler() {
                return null;
            }

            @Override
            public void onEvent(ConnectionCloseEvent event, Handler handler) {
                if (event.isSuccess()) {
                    LogFactory.e("", "用户主动断开连接");
                }
                if (event.isFailed()) {
                    LogFactory.e("", "设备异常断开");
                }

            }
        });
        return;
    }

    private void disConnect() {
        if (aduioController != null && aduioController.isConnected()) {
            aduioController.disConnect();
            return;
        }
        return;
    }

    private void cancelOrder() {
        if (aduioController != null && aduioController.isConnected()) {
            try {
                aduioController.reset();
                LogFactory.e("", "撤销指令成功");
            } catch (Exception e) {
                e.printStackTrace();
                LogFactory.e("", "撤销指令失败");
            }
        }
    }

    private void destoryDevice() {
        if (aduioController != null) {
            aduioController.destroy();
            aduioController = null;
        }
        return;
    }

    private void registerServiceReceiver() {
        // The null check keeps repeated init() calls from registering the receiver twice.
        if (serviceReceiver == null) {
            serviceReceiver = new ServiceReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("android.intent.action.HEADSET_PLUG");
            mContext.registerReceiver(serviceReceiver, mIntentFilter);

        }
    }

    private void unregisterServiceReceiver() {
        // Nulling the field lets a later init() register again and stops a second release() from
        // unregistering twice.
        if (serviceReceiver != null) {
            mContext.unregisterReceiver(serviceReceiver);
            serviceReceiver = null;
        }

    }

    /**
     * arg becomes Message.what and the string becomes Message.obj.
     */
    private void sendMessage(int arg, String message) {
        if (isRunning) {
            mHandler.sendMessage(mHandler.obtainMessage(arg, message));
        }
    }

}
