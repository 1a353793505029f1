/*
 * Credit repayment query request: Requestbody plus a settable loginID and a functionName fixed at
 * queryCreditRepay, which, being final, has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryCreditRepayEntity extends Requestbody {
	private final String functionName = "queryCreditRepay";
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
