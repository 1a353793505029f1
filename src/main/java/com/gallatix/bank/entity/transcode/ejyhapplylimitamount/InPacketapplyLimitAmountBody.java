/*
 * Carries the limit-application reply: current, applied-for and after-application limit amounts,
 * the fee, a balance, an end time and a tips text.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the derived id changes whenever fields
 * are added, removed or retyped.
 */
public class InPacketapplyLimitAmountBody implements Serializable {
	/**
	 * All amounts and the fee are strings; nothing here parses them, so any arithmetic, such as
	 * comparing currentLimitAmount with limitAmountAfter, must convert first and handle blank or
	 * non-numeric text.
	 */
	private String currentLimitAmount;
	private String applyLimitAmount;
	private String limitAmountAfter;
	private String feeValue;
	private String balance;
	private String endTime;
	private String applyTips;

	public String getCurrentLimitAmount() {
		return currentLimitAmount;
	}

	public void setCurrentLimitAmount(String currentLimitAmount) {
		this.currentLimitAmount = currentLimitAmount;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getLimitAmountAfter() {
		return limitAmountAfter;
	}

	public void setLimitAmountAfter(String limitAmountAfter) {
		this.limitAmountAfter = limitAmountAfter;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getApplyTips() {
		return applyTips;
	}

	public void setApplyTips(String applyTips) {
		this.applyTips = applyTips;
	}
}
