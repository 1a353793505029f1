package com.gallatix.bank.entity.transcode.ejyhwkcardpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkCardPayEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "wkCardPay";

	public String getFunctionName() {
		return functionName;
	}
}
