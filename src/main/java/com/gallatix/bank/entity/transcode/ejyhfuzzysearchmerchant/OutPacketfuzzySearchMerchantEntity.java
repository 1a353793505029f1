package com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketfuzzySearchMerchantEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "fuzzySearchMerchant";

	public String getFunctionName() {
		return functionName;
	}
}
