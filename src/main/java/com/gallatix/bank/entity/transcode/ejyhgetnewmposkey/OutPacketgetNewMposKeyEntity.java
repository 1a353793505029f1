package com.gallatix.bank.entity.transcode.ejyhgetnewmposkey;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetNewMposKeyEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "getNewMposKey";

	public String getFunctionName() {
		return functionName;
	}
}
