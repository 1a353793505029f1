/*
 * Lazily created singleton that implements IPOSSwipe by passing each call, arguments unchanged, to
 * one POSCSwipeController. Callers get it through getInstance, since the constructor is private.
 */
package com.mobile.pos.lib.inter;

import android.content.Context;

/**
 * The app's entry to the swipe controller: one instance, each call passed to POSCSwipeController.
 */
public class POSSwipe implements IPOSSwipe {

    /**
     * Static, so the one instance and its controller stay reachable for as long as the class is
     * loaded.
     */
    private static POSSwipe instance;

    private final POSCSwipeController controller;

    private POSSwipe(Context context) {
        // With a single instance, this one controller serves every caller.
        controller = new POSCSwipeController(context);
    }

    /**
     * Synchronised so two threads making the first call at once cannot build two controllers. The
     * context matters only on that first call; later calls ignore their argument and return the
     * existing instance.
     */
    public static synchronized IPOSSwipe getInstance(Context context) {
        if (instance == null) {
            instance = new POSSwipe(context);
        }
        return instance;
    }

    @Override
    public void setSwipeListener(POSSwipeListener listener) {
        controller.setM_swipeControllerListener(listener);
    }

    @Override
    public void startScan(String[] deviceNames, long second) {
        controller.startScan(deviceNames, second);
    }

    @Override
    public void stopScan() {
        controller.stopScan();
    }

    @Override
    public void connectDevice(String address, long second) {
        controller.connectDevice(address, second);
    }

    @Override
    public void disconnectDevice() {
        controller.disconnectDevice();
    }

    @Override
    public void resetSwipe() {
        controller.resetSwipe();
    }

    @Override
    public void getDeviceInfo() {
        controller.getDeviceInfo();
    }

    @Override
    public void startSwipe(int transType, String amount, long second) {
        controller.startSwipe(transType, amount, second);
    }

    @Override
    public boolean importWKey(String pinKey, String macKey, String trkKey) {
        // The name changes on the way, from importWKey to importWorkingKey, and the controller's
        // boolean is returned as is.
        return controller.importWorkingKey(pinKey, macKey, trkKey);
    }

    @Override
    public String calcMac(String srcData) {
        // The controller's string is returned without change.
        return controller.calcMac(srcData);
    }

    @Override
    public void getPinBlock(int pinMode) {
        controller.getPinBlock(pinMode);
    }
}
