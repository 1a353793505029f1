/*
 * Request body for the wkCardPay function: a fixed function name plus card, bill and payer fields
 * that the caller fills one by one. Every field is a plain string with no validation or default,
 * so formats such as the card number, expiry or mobile number are whatever the caller supplies,
 * and an unset field stays null.
 */
package com.gallatix.bank.entity.transcode.ejyhwkcardpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkCardPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "wkCardPay";

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * authCode and billNo are independent inputs. This class neither generates nor checks them.
	 */
	private String authCode;
	private String billNo;
	private String cardHolder;
	/**
	 * cardSeq, cardNo and the holder details all describe the card, but none is derived from
	 * another. A caller has to fill each one it needs.
	 */
	private String cardSeq;
	private String cvv2;
	private String identity;
	private String payNo;
	private String payerCode;
	private String reservedMobile;
	private String validate;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public String getPayerCode() {
		return payerCode;
	}

	public void setPayerCode(String payerCode) {
		this.payerCode = payerCode;
	}

	public String getReservedMobile() {
		return reservedMobile;
	}

	public void setReservedMobile(String reservedMobile) {
		this.reservedMobile = reservedMobile;
	}

	public String getValidate() {
		return validate;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}
	/**
	 * cardNo and orgNo are declared apart from the other fields, yet they behave the same way:
	 * plain values stored and returned through their own accessors.
	 */
	private String cardNo;
	private String orgNo;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}
}
