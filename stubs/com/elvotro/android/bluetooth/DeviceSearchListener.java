// Stand-in for the Elvotro reader SDK's Bluetooth search (com.elvotro.android.bluetooth), not bundled
// with the app: told of each reader found, of the end of the search and of a disconnection.
package com.elvotro.android.bluetooth;

public interface DeviceSearchListener {
    void discoverOneDevice(DeviceInfo deviceInfo);

    void discoverComplete();

    void disConnected();
}
