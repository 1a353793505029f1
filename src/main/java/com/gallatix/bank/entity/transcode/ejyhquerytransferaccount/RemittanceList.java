/*
 * One remittance row: titleName, payee, applyTime, payAmount and status, all stored as text in a
 * Serializable bean.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import java.io.Serializable;

public class RemittanceList implements Serializable {
	private String titleName;
	private String payee;
	private String applyTime;
	/**
	 * payAmount is text, so display or arithmetic must parse it; the bean does no rounding.
	 */
	private String payAmount;
	private String status;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
