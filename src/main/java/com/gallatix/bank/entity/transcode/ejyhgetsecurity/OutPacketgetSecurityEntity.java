/*
 * Key application request for getSecurity: a fixed function name plus a createChannel string,
 * which the caller sets and which goes out without any check.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 密钥申请请求
 */
public class OutPacketgetSecurityEntity extends Requestbody {
	private final String functionName = "getSecurity";

	private String createChannel;

	public String getFunctionName() {
		return functionName;
	}

	public String getCreateChannel() {
		return createChannel;
	}

	public void setCreateChannel(String createChannel) {
		this.createChannel = createChannel;
	}
}
