// Stand-in for the elvotro Bluetooth SDK's DeviceSearchListener (SDK not bundled, not served): the
// scan callbacks a reader search reports to.
package com.elvotro.android.bluetooth;

public interface DeviceSearchListener {

    void discoverOneDevice(DeviceInfo deviceInfo);

    void discoverComplete();
}
