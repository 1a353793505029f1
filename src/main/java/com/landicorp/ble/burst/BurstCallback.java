package com.landicorp.ble.burst;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 爆发包方案的回调接口
 *
 */
public interface BurstCallback {
	/**
	 * 当某一特性值更新时的回调
	 *
	 * @param sender
	 *            触发回调的写入器
	 * @param chara
	 *            触发回调的特性
	 */
	void onCharacteristic(ReliableBurstWriter sender, BluetoothGattCharacteristic chara);
}
