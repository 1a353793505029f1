/*
 * Request for a transaction receipt, identified only by billNo and sent under the fixed function
 * name showTransReceipt; billNo is stored unchecked.
 */
package com.gallatix.bank.entity.transcode.ejyhshowtransreceipt;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketshowTransReceiptEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "showTransReceipt";

	public String getFunctionName() {
		return functionName;
	}

	private String billNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
}
