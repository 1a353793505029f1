/*
 * Carries the parameters of a "quickReceiveSub" request as plain String fields, each read and
 * written through its own accessor pair. Nothing here parses, validates or defaults a field.
 * Amounts such as money and transAmount stay text, and every field except functionName is null
 * until a caller sets it. Unlike the other request entities in this document, this class does not
 * extend Requestbody, so it carries only the fields declared here.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

public class OutPacketquickReceiveSubEntity {

	/**
	 * Final, fixed by its initializer and without a setter, so every instance reports
	 * "quickReceiveSub" and no caller can point it at another function.
	 */
	private final String functionName = "quickReceiveSub";
	private String transType;
	private String loginID;
	private String city;
	private String merchantNo;
	private String time;
	private String withDrawCardSeq;
	/**
	 * money and transAmount are separate strings, and nothing here keeps them consistent with each
	 * other.
	 */
	private String money;
	private String feeType;
	private String transAmount;
	private String mccId;
	//自付业务选择字段
	private String selfChoiceType;
	private String notRemind;
	
	
	//福利提额产品名称
	private String encourageMoney;
	
	//是否在校生
	private String isOnlineEducation;
	//是否提额
	private String isUpVip;

	
	private String encourageUpVip;
	
	//VipId
	private String vipId;
	
	
	
	
	
	
	/**
	 * These accessors store and return the reference unchanged, with no null or format check, so a
	 * null or empty value reaches the reader exactly as it was set.
	 */
	public String getIsUpVip() {
		return isUpVip;
	}

	public void setIsUpVip(String isUpVip) {
		this.isUpVip = isUpVip;
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getEncourageUpVip() {
		return encourageUpVip;
	}

	public void setEncourageUpVip(String encourageUpVip) {
		this.encourageUpVip = encourageUpVip;
	}

	public String getEncourageMoney() {
		return encourageMoney;
	}

	public void setEncourageMoney(String encourageMoney) {
		this.encourageMoney = encourageMoney;
	}

	

	public String getSelfChoiceType() {
		return selfChoiceType;
	}

	public void setSelfChoiceType(String selfChoiceType) {
		this.selfChoiceType = selfChoiceType;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIsOnlineEducation() {
		return isOnlineEducation;
	}

	public void setIsOnlineEducation(String isOnlineEducation) {
		this.isOnlineEducation = isOnlineEducation;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getWithDrawCardSeq() {
		return withDrawCardSeq;
	}

	public void setWithDrawCardSeq(String withDrawCardSeq) {
		this.withDrawCardSeq = withDrawCardSeq;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	/**
	 * This is the only getter without a matching setter, because the value comes from the final
	 * field's initializer.
	 */
	public String getFunctionName() {
		return functionName;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getMccId() {
		return mccId;
	}

	public void setMccId(String mccId) {
		this.mccId = mccId;
	}

	public String getNotRemind() {
		return notRemind;
	}

	public void setNotRemind(String notRemind) {
		this.notRemind = notRemind;
	}
	
	

	
	

}
