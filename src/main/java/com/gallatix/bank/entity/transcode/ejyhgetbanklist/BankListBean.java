/*
 * One bank in a bank-list response: an orgNo code, a display name and a logo string, each with
 * plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import java.io.Serializable;

/**
 * 银行
 */
public class BankListBean implements Serializable {
	/**
	 * A fixed serialization version id keeps stored forms readable while the three fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String orgNo;
	private String bankName;
	/**
	 * Held as an opaque string; nothing here loads or checks it.
	 */
	private String bankLogo;

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankLogo() {
		return bankLogo;
	}

	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}
}
