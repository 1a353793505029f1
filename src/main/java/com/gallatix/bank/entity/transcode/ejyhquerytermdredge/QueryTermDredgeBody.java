/*
 * One provider row in the term dredge results: providerName with its termCount and
 * termDredgeCount, both kept as text.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

import java.io.Serializable;

public class QueryTermDredgeBody implements Serializable {
	private String providerName;
	/**
	 * The counts are Strings, so summing them across rows needs parsing by the caller.
	 */
	private String termCount;
	private String termDredgeCount;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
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
}
