/*
 * Request for a split-profit detail listing, sent under the fixed function name splitProfitDetail
 * with loginID, providerCode and a start and end date.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsplitProfitDetailEntity extends Requestbody {
	private final String functionName = "splitProfitDetail";
	/**
	 * This class spells the field loginID, while the shop requests use loginId; the getter and
	 * setter follow each class's own spelling.
	 */
	private String loginID;
	private String providerCode;
	/**
	 * The dates are free-form strings; no format is enforced here, and nothing requires the start
	 * to be no later than the end.
	 */
	private String startDate;
	private String endDate;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
