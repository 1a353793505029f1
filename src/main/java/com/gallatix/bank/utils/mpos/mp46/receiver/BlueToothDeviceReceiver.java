package com.gallatix.bank.utils.mpos.mp46.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cylalix.bluetooth.manage.util.BluetoothStruct;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * MP46 蓝牙搜索：收集搜索到的设备（items），每找到一个发 DEVICE_FOUND，连接断开发 DEVICE_DISCONNECTED
 */
public class BlueToothDeviceReceiver extends BroadcastReceiver {

    /** 本次搜索到的设备 */
    public static List<BluetoothStruct> items = new ArrayList<BluetoothStruct>();

    private final Handler handler;

    public BlueToothDeviceReceiver(Handler handler) {
        this.handler = handler;
        items.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            for (BluetoothStruct item : items) {
                if (item.getMac().equals(device.getAddress())) {
                    return;
                }
            }
            items.add(new BluetoothStruct(device.getName(), device.getAddress()));
            if (handler != null) {
                handler.obtainMessage(SendMsgConfig.DEVICE_FOUND).sendToTarget();
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            if (handler != null) {
                handler.obtainMessage(SendMsgConfig.DEVICE_DISCONNECTED).sendToTarget();
            }
        }
    }
}
