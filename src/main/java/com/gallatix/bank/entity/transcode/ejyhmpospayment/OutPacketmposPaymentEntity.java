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

	private String isOnlineEducation;
	private String coorid;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;
	private String money;
	private String encourageMoney;
	private String encourageUpVip;
	private String vipId;
	private String time;
	private String isUpVip;

	public String getIsOnlineEducation() {
		return isOnlineEducation;
	}

	public void setIsOnlineEducation(String isOnlineEducation) {
		this.isOnlineEducation = isOnlineEducation;
	}

	public String getCoorid() {
		return coorid;
	}

	public void setCoorid(String coorid) {
		this.coorid = coorid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLocateSource() {
		return locateSource;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getEncourageMoney() {
		return encourageMoney;
	}

	public void setEncourageMoney(String encourageMoney) {
		this.encourageMoney = encourageMoney;
	}

	public String getEncourageUpVip() {
		return encourageUpVip;
	}

	public void setEncourageUpVip(String encourageUpVip) {
		this.encourageUpVip = encourageUpVip;
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIsUpVip() {
		return isUpVip;
	}

	public void setIsUpVip(String isUpVip) {
		this.isUpVip = isUpVip;
	}
}
