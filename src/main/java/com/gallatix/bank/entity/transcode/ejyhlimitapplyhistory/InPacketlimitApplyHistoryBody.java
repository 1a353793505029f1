/*
 * Response body for limitApplyHistory, holding a list of LimitApplyListBean entries. The getter
 * returns the stored list itself, so a caller that changes it changes this body.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.module.creditapply.LimitApplyListBean;
import java.io.Serializable;
import java.util.List;

public class InPacketlimitApplyHistoryBody implements Serializable {
	private List<LimitApplyListBean> limitApplyList;

	public List<LimitApplyListBean> getLimitApplyList() {
		return limitApplyList;
	}

	public void setLimitApplyList(List<LimitApplyListBean> limitApplyList) {
		this.limitApplyList = limitApplyList;
	}
}
