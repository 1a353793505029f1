/*
 * Read-only serializable model with getters only; nothing in this class sets the fields, so they
 * keep Java defaults unless filled by deserialization. Amounts are long counts of fen, so 1 yuan
 * is 100.
 */
package com.gallatix.bank.module.store.modle;

import java.io.Serializable;

/**
 * 网页传来的购买会员信息（金额以分计）
 */
public class BuyVipModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 金额（分） */
	private long money;
	/** 奖励金额（分） */
	private long encourageMoney;
	private String encourageUpVip;
	private String vipId;
	private String time;
	private boolean upVip;

	public long getMoney() {
		return money;
	}

	public long getEncourageMoney() {
		return encourageMoney;
	}

	public String getEncourageUpVip() {
		return encourageUpVip;
	}

	public String getVipId() {
		return vipId;
	}

	public String getTime() {
		return time;
	}

	public boolean isUpVip() {
		return upVip;
	}
}
