package com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry;

import java.util.List;

public class InPacketobtainMerchantIndustryBody {

	private List<IndustryDtosBean> industryDtos;
	/** 智能推荐开关："0" 关，"1" 开 */
	private String wisdomSwitch;

	public String getWisdomSwitch() {
		return wisdomSwitch;
	}

	public void setWisdomSwitch(String wisdomSwitch) {
		this.wisdomSwitch = wisdomSwitch;
	}

	public List<IndustryDtosBean> getIndustryDtos() {
		return industryDtos;
	}

	public void setIndustryDtos(List<IndustryDtosBean> industryDtos) {
		this.industryDtos = industryDtos;
	}

	public static class IndustryDtosBean {
		private String industryId;
		private String industryName;

		public String getIndustryId() {
			return industryId;
		}

		public void setIndustryId(String industryId) {
			this.industryId = industryId;
		}

		public String getIndustryName() {
			return industryName;
		}

		public void setIndustryName(String industryName) {
			this.industryName = industryName;
		}

	}
}
