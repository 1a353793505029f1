/*
 * Holds order fields: order number, total amount, item count, member code, plate number and plate
 * id, and a contact name and phone. Unlike the cashier body, the amount is a plain int that is
 * stored and returned unchanged, with no MoneyUtil conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhgenorder;

import java.io.Serializable;

public class InPacketgenOrderBody implements Serializable{
	private String billNo; //订单号

	/**
	 * As a primitive int, an unset total reads as 0 rather than null, so a missing amount cannot
	 * be told apart from a real zero.
	 */
	private int totalAmount;//总金额

	private String memberCode; //平台加密id号



	/**
	 * Also a primitive, so it defaults to 0 when never set.
	 */
	private int itemCount; //订单条数


	private String plateNumber; //车牌号

	/**
	 * Primitive long, so it likewise defaults to 0 instead of null.
	 */
	private long licencePlateId;//车牌id

	private String concatName; //联系人名
	private String concatMobile;//联系人电话

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getConcatMobile() {
		return concatMobile;
	}

	public void setConcatMobile(String concatMobile) {
		this.concatMobile = concatMobile;
	}

	public String getConcatName() {
		return concatName;
	}

	public void setConcatName(String concatName) {
		this.concatName = concatName;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public long getLicencePlateId() {
		return licencePlateId;
	}

	public void setLicencePlateId(long licencePlateId) {
		this.licencePlateId = licencePlateId;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
}
