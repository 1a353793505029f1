/*
 * Reply body holding the goods list; the setter keeps the given list reference and the getter
 * returns it, null if never set.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import java.io.Serializable;
import java.util.List;

public class InPacketappreciationInitBody implements Serializable {
	private List<GoodsList> goodsList;

	public List<GoodsList> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsList> goodsList) {
		this.goodsList = goodsList;
	}
}
