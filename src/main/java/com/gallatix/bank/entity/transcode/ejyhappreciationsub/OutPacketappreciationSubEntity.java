/*
 * Request body for appreciationSub combining loginID, one Content object and an array of GoodsInfo
 * entries.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappreciationSubEntity extends Requestbody {
	private final String functionName = "appreciationSub";
	private String loginID;
	private Content content;
	/**
	 * Stored by reference: the setter keeps the caller's array and the getter returns it, so edits
	 * to that array show in the request.
	 */
	private GoodsInfo[] goodsList;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public GoodsInfo[] getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(GoodsInfo[] goodsList) {
		this.goodsList = goodsList;
	}
}
