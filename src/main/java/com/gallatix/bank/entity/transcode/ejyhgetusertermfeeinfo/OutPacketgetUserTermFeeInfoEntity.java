/*
 * Names the getUserTermFeeInfo function and carries a memberCode. It extends nothing, and its
 * memberCode is private, so it is reachable only through the accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo;

/**
 * 获取用户设备
 *
 */
public class OutPacketgetUserTermFeeInfoEntity {

	public OutPacketgetUserTermFeeInfoEntity() {

	}

	public String getFunctionName() {
		return "getUserTermFeeInfo";
	}

	private final String functionName = "getUserTermFeeInfo";

	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

}
