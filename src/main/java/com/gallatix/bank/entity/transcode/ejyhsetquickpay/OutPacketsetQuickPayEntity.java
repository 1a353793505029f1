package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetQuickPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "setQuickPay";

	public String getFunctionName() {
		return functionName;
	}
}
