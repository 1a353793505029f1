package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryStatisEntity extends Requestbody {
	private final String functionName = "queryStatis";
	private String loginID;
	private String statisNo;
	private String statisDate;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getStatisNo() {
		return statisNo;
	}

	public void setStatisNo(String statisNo) {
		this.statisNo = statisNo;
	}

	public String getStatisDate() {
		return statisDate;
	}

	public void setStatisDate(String statisDate) {
		this.statisDate = statisDate;
	}
}
