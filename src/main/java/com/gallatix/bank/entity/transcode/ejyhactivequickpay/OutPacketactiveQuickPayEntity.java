package com.gallatix.bank.entity.transcode.ejyhactivequickpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketactiveQuickPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "activeQuickPay";

	public String getFunctionName() {
		return functionName;
	}
}
