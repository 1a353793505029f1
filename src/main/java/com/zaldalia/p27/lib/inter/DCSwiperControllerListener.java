/*
 * Callback contract for a card reader controller: scan start and stop, device list updates,
 * connect results, device info, swipe and chip prompts, PIN block with its KSN, cancel key,
 * timeout and error codes.
 */
package com.zaldalia.p27.lib.inter;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

import java.util.List;
import java.util.Map;

/**
 * 刷卡控制器回调：搜索、连接、设备信息、刷卡、PIN、超时与错误
 */
public interface DCSwiperControllerListener {
    void onDeviceScanning();

    void onDeviceScanStopped();

    void onDeviceListRefresh(List<DcBleDevice> devices);

    void onDeviceConnected();

    void onDeviceConnectedFailed();

    void onDeviceDisconnected();

    void onWaitingForDevice();

    /**
     * Device and card details arrive as string maps whose keys this interface does not define.
     */
    void onReturnDeviceInfo(Map<String, String> deviceInfo);

    void onWaitingForCardSwipe();

    void onReturnCardInfo(Map<String, String> cardInfo);

    void onTimeout();

    void onError(int errorCode);

    void onNeedInsertICCard();

    /**
     * Hands over the PIN block together with its KSN, both as strings.
     */
    void onReturnPinBlock(String pinBlock, String ksn);

    void onPressCancleKey();
}
