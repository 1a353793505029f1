// Stand-in for the cylalix Bluetooth manager's BluetoothStruct (SDK not bundled, not served): a
// found Bluetooth device's name and MAC address.
package com.cylalix.bluetooth.manage.util;

public class BluetoothStruct {

    private final String name;
    private final String mac;

    public BluetoothStruct(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
