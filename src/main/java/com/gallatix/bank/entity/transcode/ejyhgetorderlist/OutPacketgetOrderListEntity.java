/*
 * Request for the order list: getFunctionName is overridden to always return getOrderList from a
 * final field, and memberCode, a String, is its only own field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetOrderListEntity extends Requestbody {

	private final String functionName="getOrderList";

	public OutPacketgetOrderListEntity() {

	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * 会员编号
	 */
	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
