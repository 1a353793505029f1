/*
 * Request for getUserInfo: a fixed function name plus a memberCode held as a primitive long.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 用户信息查询请求
 */
public class OutPacketgetUserInfoEntity extends Requestbody {
	private final String functionName = "getUserInfo";

	/**
	 * As a long it defaults to 0 rather than null, so an unset code reads back as 0. The String
	 * memberCode in OutPacketgetNinetyUserInfoEntity would read back as null instead.
	 */
	private long memberCode;

	public String getFunctionName() {
		return functionName;
	}

	public long getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(long memberCode) {
		this.memberCode = memberCode;
	}
}
