/*
 * One bound card-swipe device: type, model, name, a PSAM code and a default flag, all strings with
 * plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;

/**
 * 已绑定的刷卡设备：defaultFlag "1" 为默认设备
 */
public class DeviceListEntity implements Serializable {
	/**
	 * A fixed serialization version id keeps serialized forms compatible while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String deviceType;
	private String deviceModel;
	private String deviceName;
	/**
	 * Stored as text exactly as received; no length or format is checked.
	 */
	private String psamCode;
	/**
	 * Compare with "1".equals(defaultFlag) so that a null flag reads as not default; nothing here
	 * limits a list to a single default.
	 */
	private String defaultFlag;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
}
