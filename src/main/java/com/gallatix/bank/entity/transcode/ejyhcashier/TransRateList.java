/*
 * Serializable holder for a single feeType string, with a fixed serialVersionUID and a plain
 * getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

/**
 * 订单可用的费率
 */
public class TransRateList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String feeType;

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
}
