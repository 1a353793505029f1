/*
 * Serializable row describing one fee entry: its type, a description, the rate value and the
 * lowest and highest transaction amounts. All five are strings stored exactly as set. Nothing here
 * parses the rate or checks that minTransAmount is below maxTransAmount.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransreceiptinit;

public class TransRateListBean implements java.io.Serializable {

	private	String feeType;// 手续费类型
	private	String maxTransAmount;//最高交易金额
	private	String feeDesc;// 交易费率描述
	private	String feeValue;// 交易费率
	private	String minTransAmount;//最低交易金额
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	public String getMaxTransAmount() {
		return maxTransAmount;
	}
	public void setMaxTransAmount(String maxTransAmount) {
		this.maxTransAmount = maxTransAmount;
	}
	public String getFeeDesc() {
		return feeDesc;
	}
	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}
	public String getFeeValue() {
		return feeValue;
	}
	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}
	public String getMinTransAmount() {
		return minTransAmount;
	}
	public void setMinTransAmount(String minTransAmount) {
		this.minTransAmount = minTransAmount;
	}
	
}
