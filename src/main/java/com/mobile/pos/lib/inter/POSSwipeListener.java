/*
 * Callbacks the swipe controller raises to the app. They cover scan progress and found devices,
 * connection state, waiting for and detecting a card, returned data, the PIN block, timeout,
 * cancel and errors. Device info and card info both arrive as string-to-string maps.
 */
package com.mobile.pos.lib.inter;

import com.mobile.pos.lib.Socket.POSBleDevice;

import java.util.Map;

/**
 * 刷卡控制器的回调：搜索、连接、刷卡、卡信息、PIN、超时与错误
 */
public interface POSSwipeListener {
    void onScanning();

    void onScanStopped();

    void onListRefresh(POSBleDevice device);

    void onConnected();

    void onConnectedFailed();

    void onDisconnected();

    void onWaitingForDevice();

    void onWaitingForCardSwipe();

    void onDetectedCard();

    void onReturnInfo(Map<String, String> info);

    void onError(int errorCode);

    void onReturnCardInfo(Map<String, String> cardInfos);

    void onReturnPinBlock(String pinBlock, String randomKey);

    void onTimeout();

    void onNeedInsertICCard();

    void onPressCancelKey();
}
