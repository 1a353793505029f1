/*
 * Reply header: a response code, message, session ID and active status, all strings with
 * accessors.
 */
package com.gallatix.bank.entity.transcode.response;

import java.io.Serializable;

/**
 * 应答报文头：respCode 为 "200" 表示成功
 */
public class Responsehead implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * respCode is a string, so a success check must compare text, not a number. It is null if the
	 * reply left it out.
	 */
	private String respCode;
	private String respMsg;
	private String sessionId;
	private String activeStatus;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(String activeStatus) {
		this.activeStatus = activeStatus;
	}
}
