/*
 * Describes one withdrawal option with withDrawType, typeTitle, byTime and minCashMoney, fee
 * settings (calculateType, feeRatioVal, minFee, maxFee) and a second pair of calculation fields.
 * Every value is a String with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;

public class ExWithdrawTypeListEntity implements Serializable {
	private String withDrawType;
	private String typeTitle;
	private String byTime;
	/**
	 * The minimum is text, not a number, so compare against it only after parsing.
	 */
	private String minCashMoney;
	private String calculateType;
	/**
	 * The ratio, minimum and maximum fee are kept as text; this class computes no fee and does not
	 * check minFee against maxFee.
	 */
	private String feeRatioVal;
	private String minFee;
	private String maxFee;
	/**
	 * The accessor names follow the field spellings enmingsCalculateType and enrningsRatioVal
	 * exactly, so renaming either field changes its getter and setter names as well.
	 */
	private String enmingsCalculateType;
	private String enrningsRatioVal;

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

	public String getByTime() {
		return byTime;
	}

	public void setByTime(String byTime) {
		this.byTime = byTime;
	}

	public String getMinCashMoney() {
		return minCashMoney;
	}

	public void setMinCashMoney(String minCashMoney) {
		this.minCashMoney = minCashMoney;
	}

	public String getCalculateType() {
		return calculateType;
	}

	public void setCalculateType(String calculateType) {
		this.calculateType = calculateType;
	}

	public String getFeeRatioVal() {
		return feeRatioVal;
	}

	public void setFeeRatioVal(String feeRatioVal) {
		this.feeRatioVal = feeRatioVal;
	}

	public String getMinFee() {
		return minFee;
	}

	public void setMinFee(String minFee) {
		this.minFee = minFee;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}

	public String getEnmingsCalculateType() {
		return enmingsCalculateType;
	}

	public void setEnmingsCalculateType(String enmingsCalculateType) {
		this.enmingsCalculateType = enmingsCalculateType;
	}

	public String getEnrningsRatioVal() {
		return enrningsRatioVal;
	}

	public void setEnrningsRatioVal(String enrningsRatioVal) {
		this.enrningsRatioVal = enrningsRatioVal;
	}
}
