// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// BLE link parameters.
package com.landicorp.robert.comm.setting;

public class BleCommParam {
}
