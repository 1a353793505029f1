package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import java.io.Serializable;
import java.util.List;

public class InPacketappreciationListBody implements Serializable {
	private List<AppreciationList> appreciationList;

	public List<AppreciationList> getAppreciationList() {
		return appreciationList;
	}

	public void setAppreciationList(List<AppreciationList> appreciationList) {
		this.appreciationList = appreciationList;
	}
}
