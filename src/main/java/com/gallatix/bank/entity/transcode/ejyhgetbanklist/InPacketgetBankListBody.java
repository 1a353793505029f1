/*
 * Response body for getBankList: a serializable holder of one BankListBean list.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表应答
 */
public class InPacketgetBankListBody implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * BankListBean is itself Serializable, so the list can go through Java serialization together
	 * with the body.
	 */
	private List<BankListBean> bankList;

	public List<BankListBean> getBankList() {
		return bankList;
	}

	public void setBankList(List<BankListBean> bankList) {
		this.bankList = bankList;
	}
}
