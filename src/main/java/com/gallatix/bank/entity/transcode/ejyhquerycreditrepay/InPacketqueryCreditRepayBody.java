/*
 * Serializable response body of the credit repayment query, holding one list of
 * CreditRepayListBean records that the setter stores by reference.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import java.io.Serializable;
import java.util.List;

public class InPacketqueryCreditRepayBody implements Serializable {
	private List<CreditRepayListBean> creditRepayList;

	public List<CreditRepayListBean> getCreditRepayList() {
		return creditRepayList;
	}

	public void setCreditRepayList(List<CreditRepayListBean> creditRepayList) {
		this.creditRepayList = creditRepayList;
	}
}
