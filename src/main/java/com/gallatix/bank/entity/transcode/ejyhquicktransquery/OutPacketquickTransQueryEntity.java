/*
 * Builds the quick-transaction-query request. The function name is fixed, and the caller supplies
 * a login ID and a query flag.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketquickTransQueryEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "quickTransQuery";

	public String getFunctionName() {
		return functionName;
	}

	private String loginID;
	/**
	 * A free-form String with no check here on which values are allowed.
	 */
	private String queryFlag;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}
}
