/*
 * One bank card entry with a bank name, card number, card sequence, type description and org
 * number, all plain strings set and read through accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhwkpaycardlist;

public class TransBankCardListEntity {

	private String bankName;
	private String cardNo;
	/**
	 * cardSeq, cardNo and orgNo share names with fields of OutPacketwkCardPayEntity, so a chosen
	 * card's values can be copied across field by field.
	 */
	private String cardSeq;
	private String cardTypeDesc;
	private String orgNo;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getCardTypeDesc() {
		return cardTypeDesc;
	}

	public void setCardTypeDesc(String cardTypeDesc) {
		this.cardTypeDesc = cardTypeDesc;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}
}
