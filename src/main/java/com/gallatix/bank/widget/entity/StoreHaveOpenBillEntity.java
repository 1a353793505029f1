/*
 * Holds one bill that a store has opened: a count, the amounts as text, the payer's name, a Date
 * and whether it has been paid. There are no setters, so values come only from the six-argument
 * constructor. The empty constructor leaves every field null, zero or false, and the getters then
 * return those defaults.
 */
package com.gallatix.bank.widget.entity;

import java.util.Date;

/**
 * 店铺已开账单：笔数、金额、实收金额、付款人、日期与是否已付
 */
public class StoreHaveOpenBillEntity {

    private int count;
    private String money;
    private String realMoney;
    private String payUserName;
    private Date date;
    private boolean isPay;

    public StoreHaveOpenBillEntity() {
    }

    public StoreHaveOpenBillEntity(int count, String money, String realMoney, String payUserName, Date date, boolean isPay) {
        this.count = count;
        this.money = money;
        this.realMoney = realMoney;
        this.payUserName = payUserName;
        this.date = date;
        this.isPay = isPay;
    }

    public int getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public Date getDate() {
        return date;
    }

    public boolean isPay() {
        return isPay;
    }
}
