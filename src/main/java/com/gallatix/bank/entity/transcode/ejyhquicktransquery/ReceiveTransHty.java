/*
 * Holds one receive-transaction record in a query result list, all as Strings. It has more fields
 * than the detail body: the payer card number, a raw status alongside statusDesc, and the bill
 * number. That bill number is the value that OutPacketquickTransDetailEntity.setBillNo takes when
 * detail is fetched for a record.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

public class ReceiveTransHty {

	private String billDesc;
	private String payeeBankCard;
	private String payeeBankName;
	/**
	 * The payer card number appears in list records but not in InPacketquickTransDetailBody, which
	 * has only the payee card.
	 */
	private String payerBankCard;
	private String payerBankName;
	/**
	 * The raw status is kept apart from its description statusDesc; the two are set on their own
	 * and nothing here keeps them in step.
	 */
	private String status;
	private String statusDesc;
	/**
	 * Kept as text, so any sort or sum over records needs the caller to parse it.
	 */
	private String transAmount;
	private String transTime;
	/** 订单号 */
	private String billNo;
	/** 付款卡所属机构号 */
	private String payerBankOrgNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getPayerBankOrgNo() {
		return payerBankOrgNo;
	}

	public void setPayerBankOrgNo(String payerBankOrgNo) {
		this.payerBankOrgNo = payerBankOrgNo;
	}

	public String getBillDesc() {
		return billDesc;
	}

	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}

	public String getPayeeBankCard() {
		return payeeBankCard;
	}

	public void setPayeeBankCard(String payeeBankCard) {
		this.payeeBankCard = payeeBankCard;
	}

	public String getPayeeBankName() {
		return payeeBankName;
	}

	public void setPayeeBankName(String payeeBankName) {
		this.payeeBankName = payeeBankName;
	}

	public String getPayerBankCard() {
		return payerBankCard;
	}

	public void setPayerBankCard(String payerBankCard) {
		this.payerBankCard = payerBankCard;
	}

	public String getPayerBankName() {
		return payerBankName;
	}

	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
}
