/*
 * Reply body for bankCardValid describing the card: bank name, bind type, card number, card type,
 * orgNo and a type description, all plain strings.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcardvalid;

public class InPacketbankCardValidBody {

	private String bankName;
	private String bindType;
	/**
	 * cardNo is held as text exactly as received, so leading zeros and any formatting are
	 * preserved.
	 */
	private String cardNo;
	private String cardType;
	private String orgNo;
	private String typeDesc;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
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

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
}
