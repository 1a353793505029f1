/*
 * Request body for limitApplyHistory, carrying a login ID and an amount type. Its final function
 * name has no setter, so every instance reports the same name.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitApplyHistoryEntity extends Requestbody {
	private final String functionName = "limitApplyHistory";
	private String loginID;
	/**
	 * Free string sent as set. This class does not check it against any list of values.
	 */
	private String amountType;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getAmountType() {
		return amountType;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}
}
