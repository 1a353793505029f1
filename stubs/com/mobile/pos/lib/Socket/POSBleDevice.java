// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: a reader found or
// connected (name, address).
package com.mobile.pos.lib.Socket;

public class POSBleDevice {
    private String deviceName;
    private final String address;
    private final String extra;

    public POSBleDevice(String deviceName, String address, String extra) {
        this.deviceName = deviceName;
        this.address = address;
        this.extra = extra;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceAddress() {
        return address;
    }
}
