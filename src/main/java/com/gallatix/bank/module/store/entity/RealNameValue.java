/*
 * Mutable, serializable bean whose three string fields start null and are set one at a time.
 * serialVersionUID is fixed at 1, so serialized objects stay readable as long as the fields are
 * unchanged.
 */
package com.gallatix.bank.module.store.entity;

import java.io.Serializable;

/**
 * 实名认证信息：姓名、身份证号和证件有效期，随 Intent 传给认证结果页
 */
public class RealNameValue implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Intent 中保存本对象的键 */
    public static final String RealName = "RealNameValue";

    private String name;
    private String idCard;
    private String cardDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardDate() {
        return cardDate;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }
}
