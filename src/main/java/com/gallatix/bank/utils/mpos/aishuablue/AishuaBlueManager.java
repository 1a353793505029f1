/*
 * Drives a Bluetooth card reader through BLEF2FCmdTest and turns its callbacks into Handler
 * messages for the UI. The constructor wires the command object to the inner callback listener.
 * connectDevice(String) opens the link, splashCard stores the trade data and starts the swipe, and
 * getFinalXml later hands those stored values to the SplashCardBlueManager set by setSplashEntity.
 * Messages use what code 0 for device text, 1 for prompts, 2 for errors and timeouts, 3 for
 * connection results and 7 for disconnects; release clears the stored trade fields and frees the
 * command object.
 */
package com.gallatix.bank.utils.mpos.aishuablue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.elvotro.android.bluetooth.DeviceInfo;
import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.elvotro.protol.android.CommunicationListener;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.base.IBluePosManager;

public class AishuaBlueManager implements IBluePosManager, DeviceSearchListener {
    Handler updateUI;
    Context mContext;
    private SplashCardBlueManager splashEntity;
    private BLEF2FCmdTest commandtest;
    /**
     * Initialized as a field so it already exists when the constructor passes it to BLEF2FCmdTest.
     */
    private ITCommunicationCallBack listener = new ITCommunicationCallBack();
    String transType;
    String seriNo;
    String money;
    String psam;

    public AishuaBlueManager(Context mContext, Handler updateUI) {
        super();
        this.mContext = mContext;
        // The command object gets the handler exactly as passed, which may be null; the fallback
        // below only affects this class's own posts.
        commandtest = new BLEF2FCmdTest(mContext, listener, updateUI);

        if (updateUI != null)
            this.updateUI = updateUI;
        else
            this.updateUI = new Handler();
        if (mContext instanceof DeviceSearchListener) {
            dsl = (DeviceSearchListener) mContext;

        }
    }

    @Override
    public void setSplashEntity(SplashCardBlueManager splashEntity) {
        this.splashEntity = splashEntity;
    }

    @Override
    public void setSplashEntity(SplashCardAllManager splashEntity) {

    }

    @Override
    public String getFinalXml() {
        LogFactory.e("blue getFinalXml", "money:" + money + "|transType=" + transType);
        // Requires splashCard to have run first and setSplashEntity(SplashCardBlueManager) to have
        // been called. After release, transType is null and equals throws. transType "00" maps to
        // 1; anything else, such as "01", maps to 0.
        return this.splashEntity.getXmlString(transType.equals("00") ? 1 : 0, money, seriNo);
    }

    @Override
    public MposTypeEnum getDeviceType() {
        return MposTypeEnum.BlueTooth_1;
    }

    @Override
    public boolean isDevicePlugin() {
        return false;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (commandtest != null) {
            commandtest.stopCSwiper();
        }
    }

    @Override
    public void scanDevice(DeviceSearchListener dsl) {
        if (commandtest != null && dsl != null) {
            commandtest.searchDevices(dsl);
        }
    }

    @Override
    public void stopScan() {
        if (commandtest != null) {
            commandtest.stopSearchDevices();
        }
    }


    @Override
    public void release() {
        transType = null;
        seriNo = null;
        money = null;
        psam = null;
        if (commandtest != null) {
            commandtest.release();
        }
    }

    @Override
    public void clearDate() {

    }

    @Override
    public String getPsam() {
        if (commandtest != null) {
            // Only asks the reader for its KSN and always returns null. The value read back by
            // getPsamResult is whatever setPsam last stored.
            commandtest.getKSN();
        }
        return null;
    }

    @Override
    public String getPsamResult() {
        return psam;
    }

    @Override
    public void setPsam(String psamindex) {
        this.psam = psamindex;
    }

    @Override
    public void splashCard(int index, String transType, String seriNo, String money) {
        // Stored before starting the swiper because getFinalXml builds its result from these three
        // fields.
        this.transType = transType;
        this.seriNo = seriNo;
        this.money = money;
        LogFactory.e("blue splashCard", "money=" + money);
        commandtest.statEmvSwiper(index, transType, seriNo, money);

    }

    @Override
    public String getEncryptPin(String panString, String rawPinEntry, String createDefaultPinKey) {
        return null;
    }

    @Override
    public void getXmlByPin(String pinBlock, String pinKsn, String random) {

    }


    @Override
    public void discoverComplete() {

    }

    @Override
    public void discoverOneDevice(DeviceInfo deviceInfo) {

    }


    class ITCommunicationCallBack implements CommunicationListener {

        @Override
        public void onError(int code, String msg) {
            // Error code -2 is reported as a disconnect, with what 7 and a fixed text. Every other
            // code goes out as what 2 with the library's message.
            if (code == -2)
                updateUI.sendMessage(updateUI.obtainMessage(7, "蓝牙设备已断开连接"));
            else
                updateUI.sendMessage(updateUI.obtainMessage(2, msg));

        }

        @Override
        public void onQueryIcRecord(int index, String result) {
        }

        @Override
        public void onShowMessage(String msg) {
            LogFactory.e("onShowMessage", "msg=" + msg);
            updateUI.sendMessage(updateUI.obtainMessage(0, msg));
        }

        @Override
        public void onTimeout() {
            updateUI.sendMessage(updateUI.obtainMessage(2, "蓝牙通信超时"));
        }

        @Override
        public void onUploadOfflineTradeRecord(int index, String result) {
        }

        @Override
        public void onWaitingOper() {
            updateUI.sendMessage(updateUI.obtainMessage(1, "请刷卡或者插入IC卡"));

        }

        @Override
        public void onWaitingPin() {
            updateUI.sendMessage(updateUI.obtainMessage(1, mContext.getString(R.string.string_input_pin)));

        }

        @Override
        public void onWaitingcard() {
            updateUI.sendMessage(updateUI.obtainMessage(1, mContext.getString(R.string.string_input_card)));
        }

        @Override
        public void onICWaitingOper() {
            updateUI.sendMessage(updateUI.obtainMessage(1, "IC卡已经插入,请勿拔卡"));
        }
    }

    /**
     * Left empty, so only connectDevice(String) with an address opens a link.
     */
    @Override
    public void connectDevice(BluetoothDevice device) {

    }

    DeviceSearchListener dsl;

    @Override
    public void connectDevice(String deviceAddress) {
        if (commandtest != null) {
            int ret = commandtest.openDevice(deviceAddress);
            if (ret == 0) {
                // Success and failure both use what 3 and differ only in their text, so receivers
                // must check the string. openDevice returning 0 counts as success. Nothing is
                // posted when commandtest is null.
                updateUI.sendMessage(updateUI.obtainMessage(3, "设备连接成功"));
            } else {
                updateUI.sendMessage(updateUI.obtainMessage(3, "设备连接失败"));
            }
        }
    }

    @Override
    public void disConnected() {

    }

}
