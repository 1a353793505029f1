/*
 * Request packet extending Requestbody with a constant function name and three settable strings,
 * city, industryId and merchantName. Each starts null and is stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketfuzzySearchMerchantEntity extends Requestbody {

	/** 功能名称 */
	private final String functionName = "fuzzySearchMerchant";

	/**
	 * Returns the declared constant; no setter exists, so every instance reports
	 * fuzzySearchMerchant.
	 */
	public String getFunctionName() {
		return functionName;
	}

	private String city;
	private String industryId;
	private String merchantName;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
