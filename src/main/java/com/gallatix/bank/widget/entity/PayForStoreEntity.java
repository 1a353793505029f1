/*
 * Describes one goods line in a store order: a drawable id, a name, a unit price held as text, and
 * a quantity. Only the quantity has a setter, so it is the one value that can change after
 * construction. The no-argument constructor leaves the strings null and the numbers zero.
 */
package com.gallatix.bank.widget.entity;

/**
 * 店铺下单时的一件商品：图标、名称、单价与数量
 */
public class PayForStoreEntity {

    private int iconId;
    private String thing;
    /** 单价（元），文本形式 */
    private String unitPrice;
    private int number;

    public PayForStoreEntity() {
    }

    public PayForStoreEntity(int iconId, String thing, String unitPrice, int number) {
        this.iconId = iconId;
        this.thing = thing;
        this.unitPrice = unitPrice;
        this.number = number;
    }

    public int getIconId() {
        return iconId;
    }

    public String getThing() {
        return thing;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
