/*
 * Serializable response body of the term dredge query: a date range, a statisDay value, overall
 * termCount and termDredgeCount, and an activateList of per-provider QueryTermDredgeBody rows.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

import java.io.Serializable;
import java.util.List;

public class InPacketqueryTermDredgeBody implements Serializable {
	/**
	 * startDate and endDate are text, with no format or ordering check.
	 */
	private String startDate;
	private String endDate;
	private String statisDay;
	/**
	 * The totals are text and are not derived from the activateList rows; each is stored exactly
	 * as set.
	 */
	private String termCount;
	private String termDredgeCount;
	private List<QueryTermDredgeBody> activateList;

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

	public String getTermCount() {
		return termCount;
	}

	public void setTermCount(String termCount) {
		this.termCount = termCount;
	}

	public String getTermDredgeCount() {
		return termDredgeCount;
	}

	public void setTermDredgeCount(String termDredgeCount) {
		this.termDredgeCount = termDredgeCount;
	}

	public List<QueryTermDredgeBody> getActivateList() {
		return activateList;
	}

	public void setActivateList(List<QueryTermDredgeBody> activateList) {
		this.activateList = activateList;
	}
}
