/*
 * A Requestbody subclass that names the getPlateViolationStat function and carries one memberCode
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获得违章统计信息
 */
public class OutPacketgetPlateViolationStatEntity extends Requestbody {
	
	public OutPacketgetPlateViolationStatEntity() {
		
	}

	/**
	 * Returns a literal equal to the functionName field rather than reading it, so the two must
	 * change together.
	 */
	public String getFunctionName() {
		return "getPlateViolationStat";
	}
	private final String functionName="getPlateViolationStat";

	public String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
