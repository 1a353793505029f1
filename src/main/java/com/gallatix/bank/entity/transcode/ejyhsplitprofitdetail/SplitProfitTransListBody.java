/*
 * One row of the split-profit detail reply, held in the splitProfitTransList of
 * InPacketsplitProfitDetailBody. It carries a description, amount, count and split-profit amount
 * as strings, plus a list of FeeDetailListBody entries.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import java.io.Serializable;
import java.util.List;

public class SplitProfitTransListBody implements Serializable {
	private String transDesc;
	private String transAmount;
	private String transCount;
	private String transSplitProfitAmount;
	/**
	 * This list is typed, unlike the List<Object> inside FeeDetailListBody, and it is null until
	 * it is set.
	 */
	private List<FeeDetailListBody> feeDetailList;

	public String getTransDesc() {
		return transDesc;
	}

	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransCount() {
		return transCount;
	}

	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}

	public String getTransSplitProfitAmount() {
		return transSplitProfitAmount;
	}

	public void setTransSplitProfitAmount(String transSplitProfitAmount) {
		this.transSplitProfitAmount = transSplitProfitAmount;
	}

	public List<FeeDetailListBody> getFeeDetailList() {
		return feeDetailList;
	}

	public void setFeeDetailList(List<FeeDetailListBody> feeDetailList) {
		this.feeDetailList = feeDetailList;
	}
}
