/*
 * Top level of the split-profit detail reply: it holds the totals splitAmountCount, transAmount
 * and splitProfitAmount as strings, plus a list of SplitProfitTransListBody rows, each of which
 * nests its own FeeDetailListBody entries.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import java.io.Serializable;
import java.util.List;

public class InPacketsplitProfitDetailBody implements Serializable {
	private String splitAmountCount;
	private String transAmount;
	private String splitProfitAmount;
	/**
	 * The list stays null when it is never set, so check for null before iterating.
	 */
	private List<SplitProfitTransListBody> splitProfitTransList;

	public String getSplitAmountCount() {
		return splitAmountCount;
	}

	public void setSplitAmountCount(String splitAmountCount) {
		this.splitAmountCount = splitAmountCount;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getSplitProfitAmount() {
		return splitProfitAmount;
	}

	public void setSplitProfitAmount(String splitProfitAmount) {
		this.splitProfitAmount = splitProfitAmount;
	}

	public List<SplitProfitTransListBody> getSplitProfitTransList() {
		return splitProfitTransList;
	}

	public void setSplitProfitTransList(List<SplitProfitTransListBody> splitProfitTransList) {
		this.splitProfitTransList = splitProfitTransList;
	}
}
