/*
 * Request body for getLimitAmountNew: a fixed function name and a member code that the caller
 * sets.
 */
package com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetLimitAmountNewEntity extends Requestbody {
	private final String functionName = "getLimitAmountNew";
	/**
	 * A String here, while the active-info requests hold memberCode as a long, so callers convert
	 * it to text before setting it.
	 */
	private String memberCode;

	public String getFunctionName() {
		return functionName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
