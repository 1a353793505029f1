/*
 * Holds one balance query as three strings: card number, balance and query time. All fields start
 * out null. BalanceQueryAdapter shows the balance after passing it through MoneyUtil and appending
 * a currency suffix.
 */
package com.gallatix.bank.widget.entity;

/**
 * One card balance query, as cardQueryInit lists them.
 */
public class BalanceQueryEntity {
	private String cardNo;
	private String balance;
	private String queryTime;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
