/*
 * Holds the details of one withdrawal. These are twenty text fields, a list of ProgressBarList
 * entries and a reason string. Amounts, fees, times and statuses are all strings that are stored
 * and returned unchanged, with no parsing or checking. Any field read before it is set yields
 * null.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import java.util.List;

public class InPacketwithDrawDetailBody {

	/**
	 * All twenty fields have their own getter and setter below. The accessors are listed in a
	 * different order from this declaration, so search by name when adding a field.
	 */
	private String applyTime, withDrawType, typeTitle, withDrawAmount, fee,
			clearFee, bankName, cardName, status,
			statusDesc, predictTime, orgNo, withDrawNo, payoutCardNo,
			payoutBankName, billNo, openName, realAmount, paymentStatus,
			withDrawAccount;

	/**
	 * Kept by reference: setProgressBar stores the list it is given and getProgressBar returns
	 * that same object, so changes made through either side are seen by both.
	 */
	private List<ProgressBarList> progressBar;
	private String reason;// 失败原因

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getWithDrawType() {
		return withDrawType;
	}

	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}

	/**
	 * Returned exactly as stored. Unlike OutPacketwithDrawEntity, no MoneyUtil conversion is
	 * applied, so the amount keeps whatever form it was set in.
	 */
	public String getWithDrawAmount() {
		return withDrawAmount;
	}

	public void setWithDrawAmount(String withDrawAmount) {
		this.withDrawAmount = withDrawAmount;
	}

	public String getWithDrawAccount() {
		return withDrawAccount;
	}

	public void setWithDrawAccount(String withDrawAccount) {
		this.withDrawAccount = withDrawAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * Nothing here derives realAmount from withDrawAmount, fee or clearFee. Each is an independent
	 * string, so any relation between them depends on the values supplied.
	 */
	public String getRealAmount() {
		return realAmount;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}

	public String getClearFee() {
		return clearFee;
	}

	public void setClearFee(String clearFee) {
		this.clearFee = clearFee;
	}

	/**
	 * status, statusDesc and paymentStatus are separate fields, and no code here keeps them
	 * consistent with one another.
	 */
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

	public String getPredictTime() {
		return predictTime;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getWithDrawNo() {
		return withDrawNo;
	}

	public void setWithDrawNo(String withDrawNo) {
		this.withDrawNo = withDrawNo;
	}

	public String getPayoutCardNo() {
		return payoutCardNo;
	}

	public void setPayoutCardNo(String payoutCardNo) {
		this.payoutCardNo = payoutCardNo;
	}

	public String getPayoutBankName() {
		return payoutBankName;
	}

	public void setPayoutBankName(String payoutBankName) {
		this.payoutBankName = payoutBankName;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getOpenName() {
		return openName;
	}

	public void setOpenName(String openName) {
		this.openName = openName;
	}

	public List<ProgressBarList> getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(List<ProgressBarList> progressBar) {
		this.progressBar = progressBar;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
