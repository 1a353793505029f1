/*
 * Request body for bankCardValid carrying the card number and memberCode, each stored unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcardvalid;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketbankCardValidEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "bankCardValid";

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Both fields default to null; nothing here checks card number length or digits.
	 */
	private String cardNo;
	private String memberCode;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
