// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: the hidden
// BluetoothDevice.removeBond call.
package com.mobile.pos.lib.Global;

import android.bluetooth.BluetoothDevice;

public class BluetoothReflectUtils {
    public static boolean removeBond(Class<?> cls, BluetoothDevice device) {
        try {
            return (Boolean) cls.getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }
}
