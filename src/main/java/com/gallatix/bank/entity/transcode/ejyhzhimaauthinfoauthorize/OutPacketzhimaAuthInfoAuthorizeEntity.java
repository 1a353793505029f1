/*
 * Request body for zhimaAuthInfoAuthorize: a fixed function name and one member code, set by the
 * caller and not checked.
 */
package com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketzhimaAuthInfoAuthorizeEntity extends Requestbody {
	private final String functionName = "zhimaAuthInfoAuthorize";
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
