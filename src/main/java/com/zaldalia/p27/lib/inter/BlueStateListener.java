/*
 * Bluetooth LE scan and connection callbacks; each status is a plain int read per method, not an
 * enum.
 */
package com.zaldalia.p27.lib.inter;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

/**
 * 蓝牙状态：搜索（1 找到设备，0 结束）、连接（1 已连接，0 断开，其他失败）、一直未连上
 */
public interface BlueStateListener {
    void scanDeviceState(int status, DcBleDevice device);

    void conDeviceState(int status, DcBleDevice device);

    void deviceNoConnect();
}
