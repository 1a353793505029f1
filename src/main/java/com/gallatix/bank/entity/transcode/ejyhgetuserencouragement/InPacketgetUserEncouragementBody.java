/*
 * Holds an account balance as a BigDecimal, an ending time as an eight-character date string and a
 * tips string, each with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserencouragement;

import java.math.BigDecimal;

/**
 * 获取用户的激励数据
 */
public class InPacketgetUserEncouragementBody {
	/**
	 * 百日激励账户余额
	 */
	private BigDecimal balance;
	/**
	 * 结束期时间  yyyymmdd 
	 */
	private String endingTime;
	/**
	 * 提示语 
	 */
	private String tips;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * BigDecimal keeps decimal amounts exact, for example 0.1 plus 0.2 stays 0.3. Compare amounts
	 * with compareTo, since equals also checks scale.
	 */
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getEndingTime() {
		return endingTime;
	}

	public void setEndingTime(String endingTime) {
		this.endingTime = endingTime;
	}
}
