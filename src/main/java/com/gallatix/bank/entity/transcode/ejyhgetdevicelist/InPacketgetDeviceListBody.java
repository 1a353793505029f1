/*
 * Response body for getDeviceList: a serializable holder of a list of DeviceListEntity items.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;
import java.util.List;

/**
 * 已绑定设备查询应答
 */
public class InPacketgetDeviceListBody implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the getter returns the held list itself, so edits by callers change this
	 * body.
	 */
	private List<DeviceListEntity> deviceList;

	public List<DeviceListEntity> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<DeviceListEntity> deviceList) {
		this.deviceList = deviceList;
	}
}
