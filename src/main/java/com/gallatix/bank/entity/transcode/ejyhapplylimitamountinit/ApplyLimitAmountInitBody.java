/*
 * Describes one limit record with its type, name, amounts, application dates, status text and an
 * isAuth flag; every value is a plain string with a getter and setter, and the fields are
 * independent of each other.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived id shifts with any field change and breaks
 * reading earlier serialized copies.
 */
public class ApplyLimitAmountInitBody implements Serializable {
	private String limitType;
	private String limitName;
	/**
	 * limitAmount, tempAmount, limitRest and applyLimitAmount stay text; callers must parse them
	 * before comparing and should expect null when a value was never set.
	 */
	private String limitAmount;
	private String tempAmount;
	private String limitRest;
	private String applyLimitAmount;
	private String applyDate;
	private String endDate;
	/**
	 * applyStatus and isAuth are free-form codes here; no allowed values are enforced in this
	 * class.
	 */
	private String applyStatus;
	private String applyDesc;
	private String isAuth;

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

	public String getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	public String getTempAmount() {
		return tempAmount;
	}

	public void setTempAmount(String tempAmount) {
		this.tempAmount = tempAmount;
	}

	public String getLimitRest() {
		return limitRest;
	}

	public void setLimitRest(String limitRest) {
		this.limitRest = limitRest;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getApplyDesc() {
		return applyDesc;
	}

	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
}
