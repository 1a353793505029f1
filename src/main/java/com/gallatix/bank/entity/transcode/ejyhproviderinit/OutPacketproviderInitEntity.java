package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketproviderInitEntity extends Requestbody {
	private final String functionName = "providerInit";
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
