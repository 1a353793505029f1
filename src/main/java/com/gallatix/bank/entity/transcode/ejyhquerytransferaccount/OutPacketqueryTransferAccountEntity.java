/*
 * Transfer account query request: Requestbody plus loginID, transType and queryTime, with the
 * final functionName queryTransferAccount.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryTransferAccountEntity extends Requestbody {
	private final String functionName = "queryTransferAccount";
	private String loginID;
	private String transType;
	/**
	 * queryTime is a String, so its format is set by the caller and not checked here.
	 */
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
