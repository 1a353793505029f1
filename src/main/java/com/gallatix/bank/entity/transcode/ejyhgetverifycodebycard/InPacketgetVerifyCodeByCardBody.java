/*
 * Body of the card verification code reply, holding a single payNo string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard;

public class InPacketgetVerifyCodeByCardBody {

	private String payNo;

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}
}
