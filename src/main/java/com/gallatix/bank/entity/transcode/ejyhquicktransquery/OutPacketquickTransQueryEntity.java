package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketquickTransQueryEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "quickTransQuery";

	public String getFunctionName() {
		return functionName;
	}
}
