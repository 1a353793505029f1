/*
 * Request body for addDevice. The fixed functionName identifies the call, and the device model,
 * type, PSAM code, login id and scene are sent as set. The login field here is spelled loginId,
 * unlike loginID in the acct and addBankCard requests.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketaddDevicetEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "addDevice";

	public String getFunctionName() {
		return functionName;
	}

	private String deviceModel;
	private String deviceType;
	/**
	 * Spelled loginId with a lower-case d, so the getter and setter are getLoginId and setLoginId.
	 */
	private String loginId;
	private String psamCode;
	private String scene;

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}
}
