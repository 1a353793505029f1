/*
 * Plain holder for the request header. Each of its seventeen fields is a string with a getter and
 * setter, and nothing here fills, validates or signs them, so a field stays null until a caller
 * sets it.
 */
package com.gallatix.bank.entity.transcode.request;

import java.io.Serializable;

/**
 * 请求报文头
 */
public class Requesthead implements Serializable {
	/**
	 * Fixed at 1, so serialized headers keep deserializing after fields are added or removed,
	 * unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	private String oemCode;
	/**
	 * subMethod and masterMethod are set independently of any request body. Nothing here copies a
	 * body's getFunctionName into either.
	 */
	private String subMethod;
	private String sessionId;
	private String nonceStr;
	/**
	 * sign is stored as given. This class neither computes it nor checks it against nonceStr or
	 * localTimeStamp.
	 */
	private String sign;
	private String terminalCode;
	private String os;
	private String deviceType;
	private String formatType;
	private String coded;
	/**
	 * localTimeStamp is text, so its format is whatever the caller writes.
	 */
	private String localTimeStamp;
	private String masterMethod;
	private String appCode;
	private String targetIp;
	private String platformCode;
	/**
	 * memberCode and loginID also appear on request bodies such as OutPacketwithDrawInitEntity.
	 * The header copies are separate fields and are not kept in sync with those.
	 */
	private String memberCode;
	private String loginID;

	public String getOemCode() {
		return oemCode;
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public String getSubMethod() {
		return subMethod;
	}

	public void setSubMethod(String subMethod) {
		this.subMethod = subMethod;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getFormatType() {
		return formatType;
	}

	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}

	public String getCoded() {
		return coded;
	}

	public void setCoded(String coded) {
		this.coded = coded;
	}

	public String getLocalTimeStamp() {
		return localTimeStamp;
	}

	public void setLocalTimeStamp(String localTimeStamp) {
		this.localTimeStamp = localTimeStamp;
	}

	public String getMasterMethod() {
		return masterMethod;
	}

	public void setMasterMethod(String masterMethod) {
		this.masterMethod = masterMethod;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getTargetIp() {
		return targetIp;
	}

	public void setTargetIp(String targetIp) {
		this.targetIp = targetIp;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
