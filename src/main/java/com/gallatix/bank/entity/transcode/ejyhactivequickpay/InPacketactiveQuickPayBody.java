/*
 * Reply body for activeQuickPay, carrying a single result string.
 */
package com.gallatix.bank.entity.transcode.ejyhactivequickpay;

public class InPacketactiveQuickPayBody {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
