/*
 * Request body for applyLimitAmount carrying loginID and limitType, both stored exactly as set
 * with no validation.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyLimitAmountEntity extends Requestbody {
	/**
	 * Final and without a setter, so every instance sends the same function name.
	 */
	private final String functionName = "applyLimitAmount";
	private String loginID;
	private String limitType;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}
}
