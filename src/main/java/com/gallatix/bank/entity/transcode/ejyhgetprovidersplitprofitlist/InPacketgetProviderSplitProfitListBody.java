/*
 * Body of the provider split-profit list reply: a date range, a statisDay, summary totals for
 * count, transaction amount and split amount, and one ProfitListBody per provider. Counts and
 * amounts arrive as text, so any arithmetic needs parsing first, and nothing here checks that the
 * per-provider rows add up to the totals.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import java.io.Serializable;
import java.util.List;

public class InPacketgetProviderSplitProfitListBody implements Serializable {
	/**
	 * Kept as received; no order between startDate and endDate is checked.
	 */
	private String startDate;
	private String endDate;
	private String statisDay;
	/**
	 * A String, not a number: compare or add values only after parsing them, because "9" sorts
	 * after "10" as text.
	 */
	private String splitProfitCount;
	private String transAmount;
	private String splitProfitAmount;
	/**
	 * Null when the reply sets no list, as with any unset object field; the setter stores the
	 * caller's list itself rather than a copy.
	 */
	private List<ProfitListBody> splitProfitList;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStatisDay() {
		return statisDay;
	}

	public void setStatisDay(String statisDay) {
		this.statisDay = statisDay;
	}

	public String getSplitProfitCount() {
		return splitProfitCount;
	}

	public void setSplitProfitCount(String splitProfitCount) {
		this.splitProfitCount = splitProfitCount;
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

	public List<ProfitListBody> getSplitProfitList() {
		return splitProfitList;
	}

	public void setSplitProfitList(List<ProfitListBody> splitProfitList) {
		this.splitProfitList = splitProfitList;
	}
}
