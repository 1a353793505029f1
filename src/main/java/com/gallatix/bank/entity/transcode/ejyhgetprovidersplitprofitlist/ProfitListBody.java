/*
 * One provider's row in the split-profit list: code, name, count and both amounts, all as strings.
 * The row mirrors the totals of InPacketgetProviderSplitProfitListBody at provider level. It is
 * Serializable because it sits inside that serializable body's list.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import java.io.Serializable;

public class ProfitListBody implements Serializable {
	private String providerCode;
	private String providerName;
	private String splitProfitCount;
	/**
	 * Text, not a number: joining "10.50" and "4.50" with + gives "10.504.50", not 15.00, so parse
	 * both before summing rows.
	 */
	private String transAmount;
	/**
	 * Also text; parse it before comparing it with the body's total splitProfitAmount.
	 */
	private String splitProfitAmount;

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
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
}
