// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app.
package com.mobile.pos.lib.BLE;

public interface PosBleListener {
    void onComplete(POSBle ble);
}
