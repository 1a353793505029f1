/*
 * Holds the advertisement ID, login ID and member code for a "receiveAdvertisement" request. Each
 * is a String that stays null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhreceiveadvertisement;

public class OutPacketreceiveAdvertisementEntity {

	/**
	 * 广告ID
	 */
	private String advertisementId;
	
	/**
	 * 用户ID
	 */
	private String loginID;
	
	/**
	 * 会员编号
	 */
	private String memberCode;
	
	/**
	 * 功能名称
	 */
	private final String functionName = "receiveAdvertisement";
	

	/**
	 * Returns the final constant, and with no setter every instance names the same function.
	 */
	public String getFunctionName() {
		return functionName;
	}

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

}
