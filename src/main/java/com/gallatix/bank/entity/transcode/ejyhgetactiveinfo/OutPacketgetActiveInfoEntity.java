/*
 * Request body for the getActiveInfo call, built on Requestbody. It adds a fixed function name and
 * two fields the caller sets, a numeric member code and a section string, which are read back
 * through plain getters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 活动信息请求
 */
public class OutPacketgetActiveInfoEntity extends Requestbody {
	/**
	 * Final instance field with no setter, so getFunctionName always returns the same name for
	 * this class.
	 */
	private final String functionName = "getActiveInfo";

	/**
	 * A primitive long, so a request whose member code was never set carries 0 rather than null.
	 */
	private long memberCode;
	private String section;

	public String getFunctionName() {
		return functionName;
	}

	public long getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(long memberCode) {
		this.memberCode = memberCode;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
