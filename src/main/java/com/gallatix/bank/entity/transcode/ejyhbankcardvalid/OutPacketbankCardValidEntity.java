package com.gallatix.bank.entity.transcode.ejyhbankcardvalid;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketbankCardValidEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "bankCardValid";

	public String getFunctionName() {
		return functionName;
	}
}
