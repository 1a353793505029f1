package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmposPaymentEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "mposPayment";

	public String getFunctionName() {
		return functionName;
	}
}
