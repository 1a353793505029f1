// Stand-in for the Zaldalia P27/P84 reader SDK (com.zaldalia.p27.lib), not bundled with the app: a reader found
// (name, address).
package com.zaldalia.p27.lib.bluetooth4;

public class DcBleDevice {
    private final String deviceName;
    private final String address;

    public DcBleDevice(String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }
}
