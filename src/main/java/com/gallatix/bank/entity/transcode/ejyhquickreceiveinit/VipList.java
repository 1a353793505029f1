/*
 * Serializable option row with content, money, minMoney, time and defaultOption, all stored as
 * text.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.io.Serializable;

/**
 * 可购买的会员档位：金额、天数、说明，defaultOption "1" 为默认选中
 */
public class VipList implements Serializable {
	/**
	 * Declared explicitly, so Java serialization does not derive the ID from the class shape;
	 * compatibility depends on keeping this value.
	 */
	private static final long serialVersionUID = 1L;

	private String content;
	private String money;
	private String minMoney;
	private String time;
	/**
	 * defaultOption is plain text; the class does not ensure that only one option in a list is
	 * marked.
	 */
	private String defaultOption;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDefaultOption() {
		return defaultOption;
	}

	public void setDefaultOption(String defaultOption) {
		this.defaultOption = defaultOption;
	}
}
