/*
 * Builds the set-quick-pay request. It holds a login ID, a password, a payHold value and a
 * shortcut type, all as unchecked Strings. The function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetQuickPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "setQuickPay";

	public String getFunctionName() {
		return functionName;
	}

	private String loginID;
	/**
	 * The password is held as a plain String field and can be read back through getPassword.
	 */
	private String password;
	/**
	 * Stored as text, so any numeric meaning must be parsed by whoever reads it.
	 */
	private String payHold;
	private String shortcutType;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPayHold() {
		return payHold;
	}

	public void setPayHold(String payHold) {
		this.payHold = payHold;
	}

	public String getShortcutType() {
		return shortcutType;
	}

	public void setShortcutType(String shortcutType) {
		this.shortcutType = shortcutType;
	}
}
