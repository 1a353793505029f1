/*
 * Request body for isProvider, carrying a login ID. Its final function name has no setter, so it
 * is the same for every instance.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketisProviderEntity extends Requestbody {
	private final String functionName = "isProvider";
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
