/*
 * Request for getProtocol: a fixed function name plus the md5 and protocolId strings set by the
 * caller. Nothing here computes or checks the md5 value.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 协议查询请求
 */
public class OutPacketgetProtocolEntity extends Requestbody {
	/**
	 * Final and set inline, so every instance reports getProtocol.
	 */
	private final String functionName = "getProtocol";

	private String md5;
	private String protocolId;

	public String getFunctionName() {
		return functionName;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}
}
