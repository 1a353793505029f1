// Stand-in for the elvotro Bluetooth SDK's DeviceInfo (SDK not bundled, not served): a found
// reader's name and address (identifier).
package com.elvotro.android.bluetooth;

public class DeviceInfo {

    public String name;
    public String identifier;

    public DeviceInfo(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }
}
