/*
 * Extends Requestbody with an ID card number, its expiry, a login ID and an auth channel for a
 * "vaildIdCardNo" request.
 */
package com.gallatix.bank.entity.transcode.ejyhvaildidcardno;

import com.gallatix.bank.entity.transcode.request.Requestbody;

// --------------------------------------------------------------------
// 电子卡验证身份证信息
// --------------------------------------------------------------------
public class OutPacketvaildIdCardNoEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "vaildIdCardNo";

	/**
	 * Final constant with no setter, so every instance names the same function.
	 */
	public String getFunctionName() {
		return functionName;
	}

	/** 身份证到期时间 */
	private String identyExpire;
	
	/** 身份证号 */
	private String idCardNo; 
	
	/** 用户ID */
	private String loginId; 
	
	
	/** 认证通道 */
	private String authChannel; 

	/**
	 * The expiry is stored as a string with no date parsing, so its format is whatever the caller
	 * supplies.
	 */
	public String getIdentyExpire() {
		return identyExpire;
	}

	public void setIdentyExpire(String identyExpire) {
		this.identyExpire = identyExpire;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	/**
	 * This class spells the field loginId, while the other entities here use loginID, so their
	 * accessor names differ.
	 */
	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getAuthChannel() {
		return authChannel;
	}

	public void setAuthChannel(String authChannel) {
		this.authChannel = authChannel;
	}


	

}
