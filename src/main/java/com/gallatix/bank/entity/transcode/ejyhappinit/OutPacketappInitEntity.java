/*
 * Request body for the appInit function. On top of Requestbody it carries a member code, a version
 * number, an upload timestamp, an md5 checksum, a protocol id, a token and a theme. Every value is
 * a string stored as given, and the class computes none of them, including the checksum.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappInitEntity extends Requestbody {
	/**
	 * Final with an initializer, so every instance names appInit.
	 */
	private final String functionName = "appInit";


	/* 上送方 ID（应用ID） */
	private String memberCode;

	/* 版本号 */
	private String pNo;

	/* 时间戳 */
	private String upTimestamp;

	/* checksum md5 */
	private String md5;

	/* 关键字 */
	private String protocolId;

	/** 令牌 **/
	private String token;

	private String theme;

	public String getFunctionName() {
		return functionName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * The accessors keep the field's lowercase p, so bean introspection sees a property named pNo.
	 */
	public String getpNo() {
		return pNo;
	}

	public void setpNo(String pNo) {
		this.pNo = pNo;
	}

	public String getUpTimestamp() {
		return upTimestamp;
	}

	public void setUpTimestamp(String upTimestamp) {
		this.upTimestamp = upTimestamp;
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

}
