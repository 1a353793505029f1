/*
 * Carries the response body for a single transaction-detail query. Every scalar value is a plain
 * String, including the amounts and the times, so this class does no parsing, rounding or format
 * checks. The progressBar list holds the ordered ProgressBarEntity steps. Fields start as null and
 * stay null until a setter is called.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

import java.util.List;

public class InPacketquickTransDetailBody {

	private String billDesc;
	private String payeeBankCard;
	private String payeeBankName;
	private String payerBankName;
	private String payerBankOrgNo;
	/**
	 * The predicted amount is kept as text, exactly as given, next to transAmount, so comparing
	 * the two needs parsing by the caller.
	 */
	private String predictAmount;
	private String predictTime;
	/**
	 * Null until setProgressBar is called; an empty list and a missing list are distinct states
	 * that callers must both handle.
	 */
	private List<ProgressBarEntity> progressBar;
	private String statusDesc;
	private String transAmount;
	private String transTime;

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

	public String getPayerBankName() {
		return payerBankName;
	}

	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}

	public String getPayerBankOrgNo() {
		return payerBankOrgNo;
	}

	public void setPayerBankOrgNo(String payerBankOrgNo) {
		this.payerBankOrgNo = payerBankOrgNo;
	}

	public String getPredictAmount() {
		return predictAmount;
	}

	public void setPredictAmount(String predictAmount) {
		this.predictAmount = predictAmount;
	}

	public String getPredictTime() {
		return predictTime;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it also change this body.
	 */
	public List<ProgressBarEntity> getProgressBar() {
		return progressBar;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes by the caller show up
	 * here too.
	 */
	public void setProgressBar(List<ProgressBarEntity> progressBar) {
		this.progressBar = progressBar;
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
