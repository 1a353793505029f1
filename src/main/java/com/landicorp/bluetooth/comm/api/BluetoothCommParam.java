/*
 * Carries either a parameter-set number or the three explicit settings. The constructor that ran
 * decides which fields hold real values, and the rest keep -1 as the mark for "not given".
 */
package com.landicorp.bluetooth.comm.api;

/**
 * 蓝牙连接参数：RFCOMM 建立方式、连接前等待时间、是否先配对；或只带参数组编号
 */
public class BluetoothCommParam {
    /**
     * Public and writable directly, unlike the three private settings.
     */
    public short bluetoothParamNumber = -1;
    private short rfCommMethod = -1;
    private short sleepTime = -1;
    private short needPair = -1;

    /**
     * Leaves all three settings at -1.
     */
    public BluetoothCommParam(short bluetoothParamNumber) {
        this.bluetoothParamNumber = bluetoothParamNumber;
    }

    /**
     * Leaves bluetoothParamNumber at -1.
     */
    public BluetoothCommParam(short rfCommMethod, short sleepTime, short needPair) {
        this.rfCommMethod = rfCommMethod;
        this.sleepTime = sleepTime;
        this.needPair = needPair;
    }

    public short getBluetoothParamNumber() {
        return bluetoothParamNumber;
    }

    public short XCP_getRfCommMethod() {
        return rfCommMethod;
    }

    public short XCP_getSleepTime() {
        return sleepTime;
    }

    public short XCP_getNeedPair() {
        return needPair;
    }
}
