package com.cylalix.tymposapi;

import java.util.HashMap;

/**
 * 设备回调：连接、断开、密钥更新、MAC、读卡、PIN、降级交易、等待刷卡、错误
 */
public interface IDeviceDelegate {
    void onConnectedDevice(boolean connected);

    void onDisconnectedDevice(boolean disconnected);

    void onUpdateWorkingKey(boolean[] results);

    void onGetMacWithMKIndex(byte[] mac);

    void onReadCard(HashMap result);

    void onReadCardData(HashMap cardInfo);

    void onGetPinBlock(HashMap result);

    void onDownGradeTransaction(HashMap result);

    void onWaitingcard();

    void onHandleError(HashMap result);
}
