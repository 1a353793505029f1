/*
 * Body holding a list of merchant entries, each with an industryName, a merchantId and a
 * merchantName, as plain mutable holders without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant;

import java.util.List;

public class InPacketfuzzySearchMerchantBody {

	/**
	 * Null until set.
	 */
	private List<SpecificDtosBean> specificDtos;

	public List<SpecificDtosBean> getSpecificDtos() {
		return specificDtos;
	}

	public void setSpecificDtos(List<SpecificDtosBean> specificDtos) {
		this.specificDtos = specificDtos;
	}

	/**
	 * One match in the result list. merchantId is a String, so identifiers keep their exact text,
	 * including any leading zeros.
	 */
	public static class SpecificDtosBean {
		private String industryName;
		private String merchantId;
		private String merchantName;

		public String getIndustryName() {
			return industryName;
		}

		public void setIndustryName(String industryName) {
			this.industryName = industryName;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

	}
}
