package com.mobile.pos.lib.inter;

import com.mobile.pos.lib.Socket.POSBleDevice;

/**
 * 蓝牙状态回调：搜索结果（1 找到设备，0 搜索结束）与连接结果（1 已连接，0 失败，2 断开）
 */
public interface BlueStateListener {
    void onScanResult(int state, POSBleDevice device);

    void onConnectResult(int state, POSBleDevice device);
}
