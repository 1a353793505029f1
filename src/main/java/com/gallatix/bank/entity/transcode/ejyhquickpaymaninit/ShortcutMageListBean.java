/*
 * One entry of the shortcut list: payHold, restLimit, shortcutType, title and totalLimit, all
 * stored as text.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

public class ShortcutMageListBean {

	private String payHold;
	/**
	 * restLimit and totalLimit are independent Strings; nothing here derives one from the other or
	 * checks restLimit against totalLimit.
	 */
	private String restLimit;
	private String shortcutType;
	private String title;
	private String totalLimit;

	public String getPayHold() {
		return payHold;
	}

	public void setPayHold(String payHold) {
		this.payHold = payHold;
	}

	public String getRestLimit() {
		return restLimit;
	}

	public void setRestLimit(String restLimit) {
		this.restLimit = restLimit;
	}

	public String getShortcutType() {
		return shortcutType;
	}

	public void setShortcutType(String shortcutType) {
		this.shortcutType = shortcutType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotalLimit() {
		return totalLimit;
	}

	public void setTotalLimit(String totalLimit) {
		this.totalLimit = totalLimit;
	}
}
