package com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketobtainMerchantIndustryEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "obtainMerchantIndustry";

	public String getFunctionName() {
		return functionName;
	}

	/** 会员号 */
	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
