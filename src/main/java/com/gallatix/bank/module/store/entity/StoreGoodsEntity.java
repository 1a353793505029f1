/*
 * Holds one goods row whose display text is resolved once, in the constructor, from the string
 * resource strId through the application's resources, so a later change of locale does not update
 * it. Only value can change after construction.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.bank.global.BankApp;

/**
 * 店铺商品列表的一行：商品编码、图标、名称和价格
 */
public class StoreGoodsEntity {
    private String goodCode;
    private int id;
    private int strId;
    private String text;
    private String value;

    public StoreGoodsEntity(String goodCode, int id, int strId, String value) {
        this.goodCode = goodCode;
        this.id = id;
        this.strId = strId;
        this.text = BankApp.getApp().getResources().getString(strId);
        this.value = value;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
