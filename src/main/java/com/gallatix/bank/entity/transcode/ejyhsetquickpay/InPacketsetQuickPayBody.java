/*
 * Holds the set-quick-pay response body, which carries a single result string.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

public class InPacketsetQuickPayBody {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
