/*
 * Request body for applyAddAmount: a fixed function name plus the caller-supplied memberCode,
 * passed through unchecked.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyaddamount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyAddAmountEntity extends Requestbody {
	/**
	 * Final with no setter, so it cannot change per request.
	 */
	private final String functionName = "applyAddAmount";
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
