/*
 * Request body for limitAmountHistory. It carries a login ID and a limit type, and its final
 * function name has no setter, so it stays the same for every instance.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitAmountHistoryEntity extends Requestbody {
	private final String functionName = "limitAmountHistory";
	private String loginID;
	/**
	 * Free string passed on as set. This class does not restrict it to any set of values.
	 */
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
