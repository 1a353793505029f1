/*
 * Declares the swipe-controller calls offered to the app: scanning, connecting, device info,
 * swiping, loading keys, MAC and PIN block. importWKey and calcMac return their results directly,
 * and the other methods return nothing; setSwipeListener takes the POSSwipeListener callback.
 */
package com.mobile.pos.lib.inter;

/**
 * What the app asks of the swipe controller.
 */
public interface IPOSSwipe {

    void setSwipeListener(POSSwipeListener listener);

    void startScan(String[] deviceNames, long second);

    void stopScan();

    void connectDevice(String address, long second);

    void disconnectDevice();

    void resetSwipe();

    void getDeviceInfo();

    void startSwipe(int transType, String amount, long second);

    boolean importWKey(String pinKey, String macKey, String trkKey);

    String calcMac(String srcData);

    void getPinBlock(int pinMode);
}
