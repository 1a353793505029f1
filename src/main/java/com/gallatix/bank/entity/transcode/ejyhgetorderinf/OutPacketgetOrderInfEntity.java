/*
 * Request for one order's details: getFunctionName is overridden to always return getOrderInf from
 * a final field, and billNo, a String, is its only own field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderinf;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetOrderInfEntity extends Requestbody {

	private final String functionName="getOrderInf";

	public OutPacketgetOrderInfEntity() {
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

	//	账单编号
	private String billNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
}
