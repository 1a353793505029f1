/*
 * One withdrawal type entry held as plain serializable fields, including a nested list of
 * ExWithdrawTypeListEntity items.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape, and adding
 * or removing a field changes it.
 */
public class WithDrawTypeListEntity implements Serializable {
	private String withDrawType;
	private String typeTitle;
	/**
	 * showIndex and surplusDayLimit are kept as text; any ordering or limit arithmetic must parse
	 * them first, and an unset value stays null.
	 */
	private String showIndex;
	private String surplusDayLimit;
	/**
	 * Java serialization of this object also serializes the list and every element in it. The
	 * setter stores the caller's list reference as given.
	 */
	private List<ExWithdrawTypeListEntity> exWithdrawTypeList;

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

	public String getShowIndex() {
		return showIndex;
	}

	public void setShowIndex(String showIndex) {
		this.showIndex = showIndex;
	}

	public String getSurplusDayLimit() {
		return surplusDayLimit;
	}

	public void setSurplusDayLimit(String surplusDayLimit) {
		this.surplusDayLimit = surplusDayLimit;
	}

	public List<ExWithdrawTypeListEntity> getExWithdrawTypeList() {
		return exWithdrawTypeList;
	}

	public void setExWithdrawTypeList(List<ExWithdrawTypeListEntity> exWithdrawTypeList) {
		this.exWithdrawTypeList = exWithdrawTypeList;
	}
}
