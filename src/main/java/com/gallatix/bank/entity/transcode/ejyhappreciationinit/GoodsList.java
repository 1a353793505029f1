/*
 * One item from the appreciationInit reply: id, name and price, all strings, with price kept as
 * text so no rounding or parsing happens here.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import java.io.Serializable;

public class GoodsList implements Serializable {
	private String goodsId;
	private String goodsName;
	private String price;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
