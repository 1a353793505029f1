package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryAppreciationEntity extends Requestbody {
	private final String functionName = "queryAppreciation";
	private String loginID;
	private String transType;
	private String queryTime;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
