/*
 * Serializable entry with a statisNo, a statisDesc and a bodyView list of CooTitleBody items;
 * InPacketCooperatorBody holds a list of these entries.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooTitleBody;
import java.io.Serializable;
import java.util.List;

public class CooperatorBody implements Serializable {
	private String statisNo;
	private String statisDesc;
	/**
	 * Stores the given list reference; null until setBodyView is called.
	 */
	private List<CooTitleBody> bodyView;

	public String getStatisNo() {
		return statisNo;
	}

	public void setStatisNo(String statisNo) {
		this.statisNo = statisNo;
	}

	public String getStatisDesc() {
		return statisDesc;
	}

	public void setStatisDesc(String statisDesc) {
		this.statisDesc = statisDesc;
	}

	public List<CooTitleBody> getBodyView() {
		return bodyView;
	}

	public void setBodyView(List<CooTitleBody> bodyView) {
		this.bodyView = bodyView;
	}
}
