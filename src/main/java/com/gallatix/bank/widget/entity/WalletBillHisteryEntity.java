package com.gallatix.bank.widget.entity;

/**
 * One row of the wallet bill history, as WalletBillHisteryActivity builds it from an OrderDetail.
 */
public class WalletBillHisteryEntity {
	private String billNumber;
	private String date;
	private String money;
	private String userName;
	private String balance;
	/** true for money paid out, false for money received. */
	private boolean pay;

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public boolean isPay() {
		return pay;
	}

	public void setPay(boolean pay) {
		this.pay = pay;
	}
}
