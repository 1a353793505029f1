/*
 * Extends Requestbody with a violation id string and the constant function name genOrder.
 */
package com.gallatix.bank.entity.transcode.ejyhgenorder;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgenOrderEntity extends Requestbody {
	/**
	 * Kept as a single String that is stored exactly as given, with no parsing or checking here.
	 */
	private String violationDetailIdStr;  //违章id

	public String getViolationDetailIdStr() {
		return violationDetailIdStr;
	}

	public void setViolationDetailIdStr(String violationDetailIdStr) {
		this.violationDetailIdStr = violationDetailIdStr;
	}

	/**
	 * 方法名
	 */
	private final String functionName = "genOrder";

	public String getFunctionName() {
		return functionName;
	}
}
