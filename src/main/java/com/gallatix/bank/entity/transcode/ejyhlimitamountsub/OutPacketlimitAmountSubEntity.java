package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitAmountSubEntity extends Requestbody {
	private final String functionName = "limitAmountSub";
	private String loginID;
	private String limitType;
	private String applyLimitAmount;
	private String feeValue;
	private String password;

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

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
