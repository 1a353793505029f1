package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmposPaymentEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "mposPayment";

	public String getFunctionName() {
		return functionName;
	}

	private String billNo;
	private String cardMedia;
	private String cardNo;
	private String deviceModel;
	private String deviceType;
	private String fee;
	private String feeType;
	private String loginID;
	private String optionalCity;
	private String payAmount;
	private String payXml;
	private String promotion;
	private String psamCode;
	private String signatureStr;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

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

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getOptionalCity() {
		return optionalCity;
	}

	public void setOptionalCity(String optionalCity) {
		this.optionalCity = optionalCity;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayXml() {
		return payXml;
	}

	public void setPayXml(String payXml) {
		this.payXml = payXml;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public String getSignatureStr() {
		return signatureStr;
	}

	public void setSignatureStr(String signatureStr) {
		this.signatureStr = signatureStr;
	}
}
