package com.gallatix.bank.utils.mpos;

/**
 * 蓝牙刷卡器：设备名称与地址
 */
public class BlueDeviceInfo {

    private String deviceName;
    private String deviceAddress;

    public BlueDeviceInfo() {
    }

    public BlueDeviceInfo(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
