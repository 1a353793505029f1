/*
 * Holds a memberCode to send with the fixed function name bankCdFourEleAuthInit. That name is
 * final and has no setter, and unlike the other outgoing entities here this class does not extend
 * Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauthinit;

public class OutPacketbankCdFourEleAuthInitEntity {
	private String memberCode;
	private final String functionName = "bankCdFourEleAuthInit";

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
