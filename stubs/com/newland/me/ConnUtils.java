// Stand-in for the Newland ME reader SDK, not bundled with the app: the shared device manager.
package com.newland.me;

public class ConnUtils {
    private static final DeviceManager manager = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return manager;
    }
}
