package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import java.io.Serializable;
import java.util.List;

public class InPacketCooperatorDetailBody implements Serializable {
	private List<CooTitleBody> titleBody;
	private List<CooProfitList> profitList;

	public List<CooTitleBody> getTitleBody() {
		return titleBody;
	}

	public void setTitleBody(List<CooTitleBody> titleBody) {
		this.titleBody = titleBody;
	}

	public List<CooProfitList> getProfitList() {
		return profitList;
	}

	public void setProfitList(List<CooProfitList> profitList) {
		this.profitList = profitList;
	}
}
