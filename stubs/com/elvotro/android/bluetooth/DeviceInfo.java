// Stand-in for the Elvotro reader SDK's Bluetooth search (com.elvotro.android.bluetooth), not bundled
// with the app: a found reader (name and address).
package com.elvotro.android.bluetooth;

public class DeviceInfo {
    public String name;
    public String identifier;
}
