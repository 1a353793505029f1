/*
 * Sends data to a BLE peer under a credit scheme. enableNotification stores the GATT connection
 * and characteristic and turns on notifications, and the airpatch methods write one-byte control
 * requests. Replies passed to handleResponse grant or clear credit and set mtu. Callers gate on
 * hasCredit and size packets with getMtu before sendPacket, which spends one credit per write.
 * Mutable state is read and written under lock.
 */
package com.landicorp.ble.burst;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.landicorp.robert.comm.setting.BleCommParam;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 基于BLE的爆发包可靠传输逻辑的实现
 *
 */
@SuppressLint("NewApi")
public class ReliableBurstWriter {
	private static final String logTag = "ReliableBurstData";
	private static final String version = "0.9";

	protected static final String uuidPrefix = "0000";
	protected static final String uuidSuffix = "-0000-1000-8000-00805f9b34fb";

	protected static final UUID clientConfigUuid = buildUuid("2902");

	/**
	 * Payload bytes per packet; it starts at 20 and returns to 20 on a 0x03 reply or when the
	 * negotiated value is too small.
	 */
	private volatile int mtu = 20;
	/**
	 * Packets the peer still allows; 0x24 replies add to it, 0x03 clears it, and each sendPacket
	 * subtracts one.
	 */
	private volatile int credit = 0;

	@SuppressWarnings("unused")
	private volatile int lastAdded = 0;

	private BluetoothGatt gatt = null;
	private BluetoothGattCharacteristic characteristic = null;
	private BluetoothGattDescriptor descriptor = null;
	private WeakReference<BurstCallback> listener = new WeakReference<BurstCallback>(null);

	private Object lock = new Object();

	/**
	 * {@link ReliableBurstWriter} 类无参构造函数
	 */
	public ReliableBurstWriter() {
	}

	/**
	 * {@link ReliableBurstWriter} 类构造函数
	 *
	 * @param listener
	 *            在特性值更新时发出通知的回调
	 */
	public ReliableBurstWriter(BurstCallback listener) {
		this.listener = new WeakReference<BurstCallback>(listener);
	}

	/**
	 * 获取组件的版本信息
	 *
	 * @return 版本信息
	 */
	public static String getVersion() {
		return ReliableBurstWriter.version;
	}

	/**
	 * 获取当前协商 mtu
	 *
	 * @return 当前 mtu
	 */
	public int getMtu() {
		synchronized (lock) {
			return mtu;
		}
	}

	/**
	 * 发送一个数据包
	 *
	 * @param data
	 *            欲发送的数据包
	 * @return 是否成功发送
	 */
	public boolean sendPacket(byte[] data, BluetoothGattCharacteristic characteristic) {
		synchronized (lock) {
			boolean ret = false;
			// Before enableNotification has stored a gatt, nothing is written and false is
			// returned.
			if (gatt != null) {
				// Credit is spent even if the write then fails and is not checked here, so callers
				// test hasCredit first or the count goes negative.
				--credit;
				Log.w(logTag, "after write credit = " + credit);
				// The write goes to the characteristic passed in, not to the one stored by
				// enableNotification.
				characteristic.setValue(data);
				ret = gatt.writeCharacteristic(characteristic);
			}
			return ret;
		}
	}

	/**
	 * 判断是否拥有足够的Credit来发送一个数据包
	 *
	 * @return 是否能够发送一个数据包
	 */
	public boolean hasCredit() {
		synchronized (lock) {
			return credit > 0;
		}
	}

	/**
	 * 检查当前数据状态是否能够发送数据包
	 *
	 * @return 是否能够发送数据包
	 */
	public boolean canSend() {
		return true;
	}

	/**
	 * 处理接收到的数据：0x03 重置 credit 与 mtu，0x24 更新 mtu 并增加 credit
	 *
	 * @param data
	 *            接收到的数据包
	 * @param offset
	 *            数据包中的偏移
	 * @param count
	 *            数据包长度
	 * @return 负数表示参数错误，否则为处理结果
	 */
	public int handleResponse(byte[] data, int offset, int count, BleCommParam commParam) {
		synchronized (lock) {
			if (data == null)
				return -1;
			// Rejects a slice that runs past the array, and replies too short to hold a type byte;
			// each case has its own negative return.
			if (offset + count > data.length)
				return -2;
			if (count < 2)
				return -3;

			// A reply is a zero byte followed by its type; 0x24 also needs three more bytes, and
			// anything else returns 0 with state unchanged.
			if (data[offset] == 0) {
				if (data[offset + 1] == 3) {
					Log.d(logTag, "Recv 0x03");
					credit = 0;
					mtu = 20;
					return 3;
				} else if (data[offset + 1] == 0x24 && count >= 5) {
					Log.d(logTag, "Recv 0x24");

					// Big-endian 16-bit value from bytes 2 and 3, minus 3; e.g. 0x00 0xB9 gives
					// 185 - 3 = 182, and the 0xFFFF mask keeps it non-negative.
					int negotiatedMtu = (0xFFFF & ((short) data[offset + 2] << 8 & 0xFF00 | (short) data[offset + 3] & 0xFF)) - 3;
					if (negotiatedMtu < 20) {
						mtu = 20;
					} else {

						// A non-zero mtu from commParam overrides the negotiated value; zero falls
						// back to it.
						if (commParam != null) {
							mtu = commParam.XCP_getMtu();
							if (mtu == 0) {
								mtu = negotiatedMtu;
							}

						} else {
							mtu = negotiatedMtu;
						}
					}

					// Byte 4 is read unsigned, so 0xFF adds 255 credits rather than subtracting
					// one.
					int add = 0xFF & data[offset + 4];
					credit += add;
					lastAdded = add;

					Log.e(logTag, " credit = " + credit + "| add = " + add + " | mtu = " + mtu);
					return 4;
				}
			}

			return 0;
		}
	}

	/**
	 * Expands a four-character id with the fixed prefix and suffix, e.g. "2902" gives
	 * 00002902-0000-1000-8000-00805f9b34fb; any other length returns null.
	 */
	protected static UUID buildUuid(String svcUuid) {
		if (!svcUuid.matches(".{4}")) {

			return null;
		} else {
			return UUID.fromString(uuidPrefix + svcUuid + uuidSuffix);
		}
	}

	/**
	 * gatt and characteristic are stored before any check, so they stay set even when this returns
	 * false; true means the descriptor write was started.
	 */
	public boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		synchronized (lock) {
			boolean ret = false;

			this.gatt = gatt;
			this.characteristic = characteristic;
			characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

			descriptor = characteristic.getDescriptor(clientConfigUuid);
			if (descriptor == null) {

				Log.e(logTag, "getDescriptor failure...");
			} else if (!gatt.setCharacteristicNotification(characteristic, true)) {

				Log.e(logTag, "setCharacteristicNotification failure...");
			} else {

				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				if (!gatt.writeDescriptor(descriptor)) {

					Log.e(logTag, "setCharacteristicNotification failure...");
				} else {
					ret = true;
				}
			}
			return ret;
		}
	}

	/**
	 * Uses the gatt and characteristic stored by enableNotification, which must have run first.
	 */
	public boolean sendAirpatchSync() {
		synchronized (lock) {
			boolean ret = false;

			byte[] data = new byte[1];
			data[0] = 3;

			characteristic.setValue(data);

			Log.d(logTag, " ready to writeCharacteristic for airpatch 0x03");
			if (!gatt.writeCharacteristic(characteristic)) {
				Log.e(logTag, " writeCharacteristic airpatch 0x03 failure.");
			} else {
				Log.e(logTag, " writeCharacteristic airpatch 0x03.");
				ret = true;
			}

			return ret;
		}
	}

	/**
	 * Written the same way as the 0x03 request; a 0x24 reply later given to handleResponse sets
	 * mtu and adds credit.
	 */
	public boolean sendAirpatchRequest() {
		synchronized (lock) {
			boolean ret = false;

			byte[] data = new byte[1];
			data[0] = 0x24;

			characteristic.setValue(data);

			Log.d(logTag, " ready to writeCharacteristic for airpatch 0x24");
			if (!gatt.writeCharacteristic(characteristic)) {
				Log.e(logTag, " writeCharacteristic for airpatch 0x24 failure.");
			} else {
				Log.e(logTag, " writeCharacteristic for airpatch 0x24");
				ret = true;
			}

			return ret;
		}
	}
}
