package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcardBalanceEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "cardBalance";

	public String getFunctionName() {
		return functionName;
	}
}
