/*
 * Holds the receipt data for one transaction from the showTransReceipt reply. It covers the
 * amount, card and merchant fields, several reference numbers (authNo, batchNo, orderNo, referNo,
 * voucherNo), terminalId, dateTime, transType and signatureStr. Each is an unparsed String with a
 * plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhshowtransreceipt;

public class InPacketshowTransReceiptBody {

	/**
	 * The amount is kept as text, so a caller doing arithmetic must parse it and handle null or
	 * non-numeric values itself.
	 */
	private String amount;
	private String authNo;
	private String batchNo;
	/**
	 * The card number is stored exactly as received; this class applies no masking or formatting
	 * to it.
	 */
	private String cardNo;
	/**
	 * The date and time are a single string whose format is not parsed or validated here.
	 */
	private String dateTime;
	private String merchantName;
	private String merchantNo;
	private String orderNo;
	private String referNo;
	/**
	 * An opaque string; nothing in this class decodes or checks it.
	 */
	private String signatureStr;
	private String terminalId;
	private String transType;
	private String voucherNo;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAuthNo() {
		return authNo;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getReferNo() {
		return referNo;
	}

	public void setReferNo(String referNo) {
		this.referNo = referNo;
	}

	public String getSignatureStr() {
		return signatureStr;
	}

	public void setSignatureStr(String signatureStr) {
		this.signatureStr = signatureStr;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
}
