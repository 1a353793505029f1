/*
 * Request body for appreciationInit with loginID and transType, each stored exactly as set.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappreciationInitEntity extends Requestbody {
	/**
	 * Final with no setter, so the name cannot vary between requests.
	 */
	private final String functionName = "appreciationInit";
	private String loginID;
	private String transType;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}
}
