/*
 * One shop product with its id, name, type and price, all stored as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

/**
 * 店铺商品
 */
public class Good {
    private String goodId;
    private String goodName;
    private String goodType;
    private String price;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
