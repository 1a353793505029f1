/*
 * Plain bean for five payment-result strings, exposed through getters and setters. It implements
 * Serializable, and every field is a String, so standard Java serialization can write an instance
 * as it stands.
 */
package com.gallatix.bank.entity.transcode.ejyhwkalipaypay;

import java.io.Serializable;

public class InPacketwkAlipayPayBody implements Serializable {
	private String payNo;
	private String payUrl;
	private String billNo;
	private String tips;// 说明
	private String help;// 帮助

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	/**
	 * Kept as plain text; nothing here checks that it is a well-formed URL.
	 */
	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getHelp() {
		return help;
	}

	public void setHelp(String help) {
		this.help = help;
	}

}
