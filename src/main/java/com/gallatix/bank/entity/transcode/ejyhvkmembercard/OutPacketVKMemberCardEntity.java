/*
 * Request body for the VKMemberCard function. It overrides getFunctionName from Requestbody to
 * return that fixed name and carries one memberCode string, which has package access as well as
 * its accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhvkmembercard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketVKMemberCardEntity extends Requestbody {
	private final String functionName = "VKMemberCard";
	String memberCode;

	@Override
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
