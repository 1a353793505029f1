/*
 * One transaction record row: a bill number, amount, description, status text and time, all plain
 * strings.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

public class TransRecordBean {

	/**
	 * billAmount and transTime are text, so sorting records by time or summing amounts needs
	 * parsing first. An unset field is null.
	 */
	private String billAmount;
	private String billDesc;
	private String billNo;
	private String billStatusDesc;
	private String transTime;

	public String getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public String getBillDesc() {
		return billDesc;
	}

	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getBillStatusDesc() {
		return billStatusDesc;
	}

	public void setBillStatusDesc(String billStatusDesc) {
		this.billStatusDesc = billStatusDesc;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
}
