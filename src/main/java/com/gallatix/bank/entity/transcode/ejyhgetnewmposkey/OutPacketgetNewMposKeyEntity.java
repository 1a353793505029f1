/*
 * Request body for getNewMposKey: a fixed function name plus nine strings the caller sets,
 * covering amount, card numbers and type, fee type, input key XML, login id, MCC id and member
 * code. Nothing here validates or converts them, so each field holds exactly the text the caller
 * set, or null if it was never set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewmposkey;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetNewMposKeyEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "getNewMposKey";

	/**
	 * Always returns getNewMposKey, since the field is final and has no setter.
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * The amount is text, not a number; format it before setting, because no conversion or range
	 * check happens here.
	 */
	private String amount;
	/**
	 * cardNo and unionPayCardNo are separate fields; setting one never fills the other.
	 */
	private String cardNo;
	private String cardType;
	private String feeType;
	/**
	 * The counterpart by name of outKeyXml in the response body; held as unparsed XML text.
	 */
	private String inKeyXml;
	/**
	 * Spelled with a lower-case d, so the accessors are getLoginId and setLoginId, unlike the
	 * loginID requests.
	 */
	private String loginId;
	private String mccId;
	/**
	 * A String here, unlike the long memberCode of the active-info requests.
	 */
	private String memberCode;
	private String unionPayCardNo;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getInKeyXml() {
		return inKeyXml;
	}

	public void setInKeyXml(String inKeyXml) {
		this.inKeyXml = inKeyXml;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getMccId() {
		return mccId;
	}

	public void setMccId(String mccId) {
		this.mccId = mccId;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getUnionPayCardNo() {
		return unionPayCardNo;
	}

	public void setUnionPayCardNo(String unionPayCardNo) {
		this.unionPayCardNo = unionPayCardNo;
	}
}
