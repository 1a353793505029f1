/*
 * Plain holder of six text fields for one transfer bill history row; each is a String that stays
 * null until its setter runs, with no checks or conversion.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

/**
 * One row of the bill history list, copied from the server's list entry.
 */
public class TransferRemitBillHisteryEntity {
	private String titleName;
	private String applyTime;
	private String payAmount;
	private String status;
	private String summary;
	/**
	 * payee is the one field this class adds to the five that IncrementBillHisteryEntity also has,
	 * and like them it is stored unchanged.
	 */
	private String payee;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}
}
