/*
 * Response body for limitAmountHistory, holding a list of LimitAmountHistoryBean records. The
 * getter returns that same list reference, not a copy.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import java.io.Serializable;
import java.util.List;

public class InPacketlimitAmountHistoryBody implements Serializable {
	private List<LimitAmountHistoryBean> limitApplyHistoryList;

	public List<LimitAmountHistoryBean> getLimitApplyHistoryList() {
		return limitApplyHistoryList;
	}

	public void setLimitApplyHistoryList(List<LimitAmountHistoryBean> limitApplyHistoryList) {
		this.limitApplyHistoryList = limitApplyHistoryList;
	}
}
