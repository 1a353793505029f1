// Stand-in for the Renritec iBridge Bluetooth SDK (com.renritec.bluetooth.ibridge), not bundled with
// the app: a found reader (the bundled listener only passes lists of them on).
package com.renritec.bluetooth.ibridge;

public class BluetoothIBridgeDevice {
}
