/*
 * Request holding a single token under the fixed function name validToken; the token is stored
 * unchecked.
 */
package com.gallatix.bank.entity.transcode.ejyhvalidtoken;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 令牌校验请求
 */
public class OutPacketValidTokenEntity extends Requestbody {
	private final String functionName = "validToken";

	private String token;

	public String getFunctionName() {
		return functionName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
