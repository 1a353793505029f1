package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

import java.io.Serializable;

public class ActiveCodeDredgeBody implements Serializable {
	private String providerName;
	private String activeCodeCount;
	private String activeCodeDredgeCount;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getActiveCodeCount() {
		return activeCodeCount;
	}

	public void setActiveCodeCount(String activeCodeCount) {
		this.activeCodeCount = activeCodeCount;
	}

	public String getActiveCodeDredgeCount() {
		return activeCodeDredgeCount;
	}

	public void setActiveCodeDredgeCount(String activeCodeDredgeCount) {
		this.activeCodeDredgeCount = activeCodeDredgeCount;
	}
}
