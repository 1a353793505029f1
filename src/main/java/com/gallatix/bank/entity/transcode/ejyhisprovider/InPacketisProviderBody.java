/*
 * Response body for isProvider. It carries two strings, a branch flag and a web URL, each with a
 * plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import java.io.Serializable;

public class InPacketisProviderBody implements Serializable {
	private String branchFlag;
	private String webUrl;

	public String getBranchFlag() {
		return branchFlag;
	}

	public void setBranchFlag(String branchFlag) {
		this.branchFlag = branchFlag;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
