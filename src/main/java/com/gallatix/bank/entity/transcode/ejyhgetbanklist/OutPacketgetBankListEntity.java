/*
 * Request body for getBankList: a fixed function name, the caller's loginID and a bankType code.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 银行列表请求：bankType "2166" 储蓄卡，"3166" 信用卡
 */
public class OutPacketgetBankListEntity extends Requestbody {
	private final String functionName = "getBankList";

	private String loginID;
	/**
	 * The setter takes any string; only the two codes in the class comment are documented, and no
	 * other value is rejected here.
	 */
	private String bankType;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}
}
