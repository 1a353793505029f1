/*
 * Holds a code, a name and a detail string for one recharge option, and builds lists of these from
 * the static bankList array of enum values. Each getDemo method adds one item per array entry.
 * getDemoDatas copies each enum's own name and detail, while the others pair every code with one
 * fixed name and the detail "99.90元". Replacing the array through setBankList changes what every
 * later getDemo call returns.
 */
package com.gallatix.bank.module.phonerecharge;

import java.util.ArrayList;
import java.util.List;

public class PhoneRechargeType {
	private String code;
	private String codename;
	private String codedetail;

	public PhoneRechargeType() {
	}

	/**
	 * Private so that outside code can create instances only through the no-argument constructor
	 * and setters, while the static builders fill all three fields at once.
	 */
	private PhoneRechargeType(String code, String codename, String codedetail) {
		this.code = code;
		this.codename = codename;
		this.codedetail = codedetail;
	}

	public String getCode() {
		return code;
	}

	public String getCodename() {
		return codename;
	}

	public String getCodedetail() {
		return codedetail;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public void setCodedetail(String codedetail) {
		this.codedetail = codedetail;
	}

	/**
	 * Five entries by default, so each getDemo method returns five items unless setBankList has
	 * replaced the array.
	 */
	static PhoneRechangeTypeEnum[] bankList = {
			PhoneRechangeTypeEnum.TYPE001, PhoneRechangeTypeEnum.TYPE002,
			PhoneRechangeTypeEnum.TYPE003, PhoneRechangeTypeEnum.TYPE004,
			PhoneRechangeTypeEnum.TYPE005 };

	public static void setBankList(PhoneRechangeTypeEnum[] bankList) {
		// The given array is stored as is, so later changes to its elements show up in later
		// lists.
		PhoneRechargeType.bankList = bankList;
	}

	public static List<PhoneRechargeType> getDemoDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), b.getCodename(), b
					.getCodedetail()));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoQQDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			// Only the code differs between items; with the default five entries this gives five
			// items with the same name and price.
			beans.add(new PhoneRechargeType(b.getCode(), "腾讯Q币100个", "99.90元"));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoJDDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), "京东100元充值卡", "99.90元"));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoSuNingDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), "苏宁100元充值卡", "99.90元"));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoJDKaMiDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), "京东100元卡密", "99.90元"));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoSuNingKaMiDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), "苏宁100元卡密", "99.90元"));
		}
		return beans;
	}

	public static List<PhoneRechargeType> getDemoAlipayDatas() {
		List<PhoneRechargeType> beans = new ArrayList<PhoneRechargeType>();
		for (PhoneRechangeTypeEnum b : bankList) {
			beans.add(new PhoneRechargeType(b.getCode(), "100元充值卡", "99.90元"));
		}
		return beans;
	}
}
