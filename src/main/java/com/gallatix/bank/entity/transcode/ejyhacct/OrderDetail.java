/*
 * One order line in the acct reply, holding the bill number, pay time, amount, balance, balance
 * type and description, all as strings; any number parsing or arithmetic is left to the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import java.io.Serializable;

public class OrderDetail implements Serializable {
	private String billNo;
	private String payTime;
	private String amount;
	private String balance;
	private String balanceType;
	private String desc;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
