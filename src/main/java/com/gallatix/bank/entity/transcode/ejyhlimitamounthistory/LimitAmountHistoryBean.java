/*
 * One record in the limit amount history list. It holds the limit type and name, the amount type,
 * the operation, the new and previous amounts, the apply date, the period, a status with its
 * description, and a remark. Every field is a String with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import java.io.Serializable;

public class LimitAmountHistoryBean implements Serializable {
	private String limitType;
	private String limitName;
	private String amountType;
	private String operateType;
	/**
	 * amount and lastAmount are strings, so any sum or comparison needs the caller to parse them
	 * first. Nothing here checks their format or sign.
	 */
	private String amount;
	private String lastAmount;
	/**
	 * The date is stored as received text. No parsing or validation happens in this class.
	 */
	private String applyDate;
	private String period;
	/**
	 * applyStatus and applyStatusDesc are set independently, so nothing here keeps the code and
	 * its description in step.
	 */
	private String applyStatus;
	private String applyStatusDesc;
	private String remark;

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getLimitName() {
		return limitName;
	}

	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	public String getAmountType() {
		return amountType;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLastAmount() {
		return lastAmount;
	}

	public void setLastAmount(String lastAmount) {
		this.lastAmount = lastAmount;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getApplyStatusDesc() {
		return applyStatusDesc;
	}

	public void setApplyStatusDesc(String applyStatusDesc) {
		this.applyStatusDesc = applyStatusDesc;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
