package com.cylalix.tymposapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙断开或关闭时告诉回调设备已断开
 */
class StateReceiver extends BroadcastReceiver {
    private final DeviceApi api;

    StateReceiver(DeviceApi api) {
        this.api = api;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean off = BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF;
        if ((BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction()) || off) && api.delegate != null) {
            api.delegate.onDisconnectedDevice(true);
        }
    }
}
