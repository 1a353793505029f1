/*
 * Request body for getAuditResult, carrying a fixed function name and the caller's loginID.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 实名认证结果请求
 */
public class OutPacketgetAuditResultEntity extends Requestbody {
	private final String functionName = "getAuditResult";

	/**
	 * Spelled loginID with a capital D, so its accessors are getLoginID and setLoginID.
	 */
	private String loginID;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
