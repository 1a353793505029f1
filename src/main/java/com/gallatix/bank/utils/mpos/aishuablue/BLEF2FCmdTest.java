package com.gallatix.bank.utils.mpos.aishuablue;

import android.content.Context;
import android.os.Handler;

import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.elvotro.protol.android.CommunicationListener;

/**
 * 爱刷蓝牙刷卡器的指令通道。该型号的设备 SDK 不在本工程内：搜索不到设备，
 * 连接与读卡都以"未找到设备"告知 CommunicationListener。
 */
public class BLEF2FCmdTest {

    /** 未连接设备 */
    private static final int ERROR_NO_DEVICE = -1;

    private final CommunicationListener listener;

    public BLEF2FCmdTest(Context context, CommunicationListener listener, Handler updateUI) {
        this.listener = listener;
    }

    public void searchDevices(DeviceSearchListener dsl) {
        dsl.discoverComplete();
    }

    public void stopSearchDevices() {
    }

    public int openDevice(String deviceAddress) {
        return ERROR_NO_DEVICE;
    }

    public void getKSN() {
        listener.onError(ERROR_NO_DEVICE, "未找到设备");
    }

    public void statEmvSwiper(int index, String transType, String seriNo, String money) {
        listener.onError(ERROR_NO_DEVICE, "未找到设备");
    }

    public void stopCSwiper() {
    }

    public void release() {
    }
}
