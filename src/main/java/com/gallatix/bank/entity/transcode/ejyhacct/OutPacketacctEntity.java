/*
 * Request body for the acct function: the fixed functionName identifies the call, and the other
 * fields carry the login id, balance flag, statistics time and date range exactly as the caller
 * sets them.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketacctEntity extends Requestbody {
	/**
	 * Final and initialised inline with no setter, so every instance sends "acct".
	 */
	private final String functionName = "acct";
	private String loginID;
	private String balanceFlag;
	private String statisTime;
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

	public String getBalanceFlag() {
		return balanceFlag;
	}

	public void setBalanceFlag(String balanceFlag) {
		this.balanceFlag = balanceFlag;
	}

	public String getStatisTime() {
		return statisTime;
	}

	public void setStatisTime(String statisTime) {
		this.statisTime = statisTime;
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
