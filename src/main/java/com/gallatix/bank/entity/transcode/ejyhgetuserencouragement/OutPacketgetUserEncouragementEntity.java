/*
 * A Requestbody subclass that names the getUserEncouragement function and carries one memberCode
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserencouragement;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获取用户的激励数据
 */
public class OutPacketgetUserEncouragementEntity extends Requestbody {
	
	public OutPacketgetUserEncouragementEntity() {
		
	}

	/**
	 * Returns a literal equal to the functionName field rather than reading it, so both need the
	 * same edit.
	 */
	public String getFunctionName() {
		return "getUserEncouragement";
	}
	private final String functionName="getUserEncouragement";

	public String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
