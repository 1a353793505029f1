/*
 * A Requestbody subclass that names the getUserCurriculum function and carries one memberCode
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusercurriculum;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获取用户的课程信息
 */
public class OutPacketgetUserCurriculumEntity extends Requestbody {
	
	public OutPacketgetUserCurriculumEntity() {
		
	}

	/**
	 * Returns a literal equal to the functionName field instead of reading it, so both need the
	 * same edit.
	 */
	public String getFunctionName() {
		return "getUserCurriculum";
	}
	private final String functionName="getUserCurriculum";

	public String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
