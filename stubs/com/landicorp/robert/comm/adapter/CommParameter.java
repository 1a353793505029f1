// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// the link parameters handed to openDevice (audio, Bluetooth classic or BLE).
package com.landicorp.robert.comm.adapter;

import com.landicorp.bluetooth.comm.api.BluetoothCommParam;
import com.landicorp.robert.comm.setting.AudioCommParam;
import com.landicorp.robert.comm.setting.BleCommParam;

public class CommParameter {
    public enum CommParamType {
        TYPE_AUDIOJACK, TYPE_BLUETOOTH
    }

    private final Object param;
    private final CommParamType type;

    public CommParameter(Object param, CommParamType type) {
        this.param = param;
        this.type = type;
    }

    public CommParamType getType() {
        return type;
    }

    public BluetoothCommParam getBluetoothCommParam() {
        return param instanceof BluetoothCommParam ? (BluetoothCommParam) param : null;
    }

    public BleCommParam getBleCommParam() {
        return param instanceof BleCommParam ? (BleCommParam) param : null;
    }
}
