/*
 * Request body for the wkAlipayPay function, carrying billNo, feeType and memberCode as strings.
 * getFunctionName overrides Requestbody to return the fixed name.
 */
package com.gallatix.bank.entity.transcode.ejyhwkalipaypay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkAlipayPayEntity extends Requestbody {


	/**
	 * A final instance field, so every instance reports the same name and it cannot change after
	 * construction.
	 */
	private final String functionName = "wkAlipayPay";
	private String billNo;
	private String feeType;
	private String memberCode;

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
}
