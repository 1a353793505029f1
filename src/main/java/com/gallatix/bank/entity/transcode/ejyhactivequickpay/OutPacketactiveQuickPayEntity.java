/*
 * Request body for activeQuickPay. The fixed functionName names the call, and the activation code,
 * login id and scene code are sent exactly as set.
 */
package com.gallatix.bank.entity.transcode.ejyhactivequickpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketactiveQuickPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "activeQuickPay";

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * These fields stay null until set.
	 */
	private String activateCode;
	private String loginID;
	private String sceneCode;

	public String getActivateCode() {
		return activateCode;
	}

	public void setActivateCode(String activateCode) {
		this.activateCode = activateCode;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getSceneCode() {
		return sceneCode;
	}

	public void setSceneCode(String sceneCode) {
		this.sceneCode = sceneCode;
	}
}
