/*
 * Request packet extending Requestbody with a fixed function name and seven caller-filled strings
 * about the card, the device and the login. Every setter stores its value as given with no checks,
 * and any field never set remains null.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcardBalanceEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "cardBalance";

	/**
	 * Returns the constant set at declaration; with no setter, every instance reports cardBalance.
	 */
	public String getFunctionName() {
		return functionName;
	}

	private String cardMedia;
	private String cardNo;
	private String deviceModel;
	private String deviceType;
	private String loginID;
	/**
	 * Stored as an ordinary String; this class does no XML building or checking.
	 */
	private String payXml;
	private String psamCode;

	public String getCardMedia() {
		return cardMedia;
	}

	public void setCardMedia(String cardMedia) {
		this.cardMedia = cardMedia;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getPayXml() {
		return payXml;
	}

	public void setPayXml(String payXml) {
		this.payXml = payXml;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}
}
