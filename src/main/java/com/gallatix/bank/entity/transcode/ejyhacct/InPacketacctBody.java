/*
 * Body of the acct reply: the total amount and count, kept as strings, and the order lines as
 * OrderDetail objects.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import java.io.Serializable;
import java.util.List;

public class InPacketacctBody implements Serializable {
	private String totalAmount;
	private String totalCount;
	/**
	 * Stays null when the reply carries no order lines.
	 */
	private List<OrderDetail> orderDetails;

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<OrderDetail> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(List<OrderDetail> orderDetails) {
		this.orderDetails = orderDetails;
	}
}
