/*
 * Reply body for appreciationSub carrying billNo and orderNo as plain strings, both null unless
 * set.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import java.io.Serializable;

public class InPacketappreciationSubBody implements Serializable {
	private String billNo;
	private String orderNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
