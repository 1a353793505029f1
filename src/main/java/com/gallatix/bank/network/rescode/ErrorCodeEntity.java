/*
 * Holds one error-code rule read from a JSON object; optString turns missing fields into empty
 * strings rather than null.
 */
package com.gallatix.bank.network.rescode;

import org.json.JSONObject;

/**
 * 特殊错误码：errorCode 与处理方式 processType（"0" 一般，"1" 会话超时，"2" 服务错误，"3" 非本用户）
 */
public class ErrorCodeEntity {
	private final String errorCode;
	private final String processType;

	public ErrorCodeEntity(JSONObject item) {
		errorCode = item.optString("errorCode");
		processType = item.optString("processType");
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getProcessType() {
		return processType;
	}
}
