/*
 * Keeps one shared instance with three amount strings. getInstance creates it on the first call
 * and returns that same object afterwards, so a value set by any caller is what every later caller
 * reads.
 */
package com.gallatix.bank.entity.transcode.ejyhvkmemberbasic;

public class VKMenberBasicBean {
	/**
	 * Lazily filled by getInstance and never reset, so the values stay until a setter overwrites
	 * them.
	 */
	private static VKMenberBasicBean sDownManager;

	public static VKMenberBasicBean getInstance() {
		if (sDownManager == null)
			sDownManager = new VKMenberBasicBean();
		return sDownManager;
	}

	/**
	 * 授信金额
	 */
	private String creditNum;
	/**
	 * 会卡金额
	 */
	private String memberCardNum;
	/**
	 * 缴费金额
	 */
	private String certificationMoney;

	/**
	 * Private, so getInstance is the only way to obtain an object and only one is ever created
	 * through it.
	 */
	private VKMenberBasicBean() {

	}

	public String getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}

	public String getMemberCardNum() {
		return memberCardNum;
	}

	public void setMemberCardNum(String memberCardNum) {
		this.memberCardNum = memberCardNum;
	}

	public String getCertificationMoney() {
		return certificationMoney;
	}

	public void setCertificationMoney(String certificationMoney) {
		this.certificationMoney = certificationMoney;
	}

}
