/*
 * Request for quickPayManInit on Requestbody, adding a settable loginID.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketquickPayManInitEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "quickPayManInit";

	/**
	 * Returns the final functionName; there is no setter, so the name cannot change per instance.
	 */
	public String getFunctionName() {
		return functionName;
	}

	private String loginID;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
