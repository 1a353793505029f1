/*
 * Names one chosen item by goodsId for the appreciationSub request's goods array.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
