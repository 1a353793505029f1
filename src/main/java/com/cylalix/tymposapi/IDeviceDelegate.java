package com.cylalix.tymposapi;

import java.util.HashMap;

/**
 * Callbacks DeviceApi sends to the app: connection, key update, MAC, card data, PIN block, errors.
 */
public interface IDeviceDelegate {

    void onConnectedDevice(boolean connected);

    void onDisconnectedDevice(boolean disconnected);

    void onUpdateWorkingKey(boolean[] results);

    void onGetMacWithMKIndex(byte[] finalMac);

    void onReadCard(HashMap result);

    void onReadCardData(HashMap cardInfo);

    void onGetPinBlock(HashMap result);

    void onDownGradeTransaction(HashMap result);

    void onWaitingcard();

    void onHandleError(HashMap result);
}
