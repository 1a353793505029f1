package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketaddDevicetEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "addDevice";

	public String getFunctionName() {
		return functionName;
	}
}
