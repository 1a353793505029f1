package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import java.io.Serializable;
import java.util.List;

public class InPacketproviderInitBody implements Serializable {
	private String providerCode;
	private String providerName;
	private List<ProviderBody> menuIdList;

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public List<ProviderBody> getMenuIdList() {
		return menuIdList;
	}

	public void setMenuIdList(List<ProviderBody> menuIdList) {
		this.menuIdList = menuIdList;
	}
}
