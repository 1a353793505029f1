package com.gallatix.bank.entity.transcode.ejyhshowtransreceipt;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketshowTransReceiptEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "showTransReceipt";

	public String getFunctionName() {
		return functionName;
	}
}
