/*
 * Extends Requestbody with the String fields of a "syncMerchant" request: member code, PSAM
 * number, fee type, MCC ID, amount and isUpVip. Setters store values as given and getters return
 * them, so nothing is checked or converted, and unset fields read as null.
 */
package com.gallatix.bank.entity.transcode.ejyhsyncmerchant;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 商家数据同步到POS机
 */
public class OutPacketsyncMerchantEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "syncMerchant";

	/**
	 * The field is final and set by its initializer with no setter, so every instance names
	 * "syncMerchant".
	 */
	public String getFunctionName() {
		return functionName;
	}


	/** 会员编号 */
	private String memberCode;
	
	/** PSAM 卡号 */
	private String psamNo;
	
	/** 交易费率 */
	private String feeType;

	/** 行业类别 */
	private String mccId;
	
	/**
	 * 交易金额
	 */
	private String amount;
	
	/**
	 * VIP产品编号
	 */
	private String isUpVip;
	
	
	public String getIsUpVip() {
		return isUpVip;
	}

	public void setIsUpVip(String isUpVip) {
		this.isUpVip = isUpVip;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getPsamNo() {
		return psamNo;
	}

	public void setPsamNo(String psamNo) {
		this.psamNo = psamNo;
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

	/**
	 * amount is kept as a string, so its number format and scale are set by whoever calls the
	 * setter.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	
}
