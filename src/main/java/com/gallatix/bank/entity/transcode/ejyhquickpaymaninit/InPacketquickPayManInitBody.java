/*
 * Response body of the quickPayManInit call: activation code, flag and two titles, plus a list of
 * ShortcutMageListBean entries.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import java.util.List;

public class InPacketquickPayManInitBody {

	private String activateCode;
	/**
	 * activeFlag is text, not a boolean, so callers test its string value; it is set independently
	 * of activateCode.
	 */
	private String activeFlag;
	private String activeTitle1;
	private String activeTitle2;
	/**
	 * The list is stored and returned by reference, so edits made through the getter change this
	 * body's list.
	 */
	private List<ShortcutMageListBean> shortcutMageList;

	public String getActivateCode() {
		return activateCode;
	}

	public void setActivateCode(String activateCode) {
		this.activateCode = activateCode;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getActiveTitle1() {
		return activeTitle1;
	}

	public void setActiveTitle1(String activeTitle1) {
		this.activeTitle1 = activeTitle1;
	}

	public String getActiveTitle2() {
		return activeTitle2;
	}

	public void setActiveTitle2(String activeTitle2) {
		this.activeTitle2 = activeTitle2;
	}

	public List<ShortcutMageListBean> getShortcutMageList() {
		return shortcutMageList;
	}

	public void setShortcutMageList(List<ShortcutMageListBean> shortcutMageList) {
		this.shortcutMageList = shortcutMageList;
	}
}
