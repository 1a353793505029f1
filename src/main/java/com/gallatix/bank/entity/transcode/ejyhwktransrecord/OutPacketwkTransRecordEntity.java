package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkTransRecordEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "wkTransRecord";

	public String getFunctionName() {
		return functionName;
	}
}
