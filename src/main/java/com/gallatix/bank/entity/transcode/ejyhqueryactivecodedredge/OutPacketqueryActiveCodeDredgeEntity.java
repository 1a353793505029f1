package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryActiveCodeDredgeEntity extends Requestbody {
	private final String functionName = "queryActiveCodeDredge";
	private String loginID;
	private String queryFlag;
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

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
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
