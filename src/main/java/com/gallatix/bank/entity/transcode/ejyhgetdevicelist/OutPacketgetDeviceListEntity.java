/*
 * Request body for getDeviceList: a fixed function name plus the caller's login id.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 已绑定设备查询请求
 */
public class OutPacketgetDeviceListEntity extends Requestbody {
	private final String functionName = "getDeviceList";

	/**
	 * Spelled loginId with a lower-case d, unlike the loginID in other requests, so its accessors
	 * are getLoginId and setLoginId.
	 */
	private String loginId;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
}
