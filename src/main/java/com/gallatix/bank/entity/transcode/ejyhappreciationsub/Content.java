/*
 * Describes the transaction part of an appreciationSub request: type, payer, payee and its name,
 * notifier, and two amounts, all kept as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import java.io.Serializable;

public class Content implements Serializable {
	private String transType;
	private String payer;
	private String payee;
	private String payeeName;
	private String notifier;
	/**
	 * amount and payAmount are separate text values; nothing here computes one from the other or
	 * checks that they agree, so callers must set both.
	 */
	private String amount;
	private String payAmount;

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getNotifier() {
		return notifier;
	}

	public void setNotifier(String notifier) {
		this.notifier = notifier;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
}
