/*
 * Request body for wkTransRecord: a fixed function name plus a member code and a query flag set by
 * the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkTransRecordEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "wkTransRecord";

	public String getFunctionName() {
		return functionName;
	}

	private String memberCode;
	/**
	 * queryFlag is passed through as given. This class attaches no meaning or default to it, so
	 * unset means null.
	 */
	private String queryFlag;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}
}
