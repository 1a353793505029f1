/*
 * One credit repayment record holding bankId, card, holder, amount, time, status and remark as
 * text. It implements Serializable without declaring serialVersionUID, so Java derives the ID from
 * the class structure and changing the fields changes it.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import java.io.Serializable;

public class CreditRepayListBean implements Serializable {
	private String bankId;
	private String cardNo;
	private String cardHolder;
	/**
	 * amount is a String, so no rounding or numeric checks happen here; any arithmetic needs an
	 * explicit parse by the caller.
	 */
	private String amount;
	private String payTime;
	private String status;
	/**
	 * statusDesc sits beside status and is set independently; the bean does not derive one from
	 * the other.
	 */
	private String statusDesc;
	private String remark;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
