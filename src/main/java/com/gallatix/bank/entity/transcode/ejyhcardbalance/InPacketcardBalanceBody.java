/*
 * Holds four strings, balance, bankName, cardNo and queryTime, each set and read as is with no
 * checks.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

public class InPacketcardBalanceBody {

	/**
	 * Kept as a String, so no numeric range, scale or rounding is enforced here.
	 */
	private String balance;
	private String bankName;
	private String cardNo;
	private String queryTime;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
