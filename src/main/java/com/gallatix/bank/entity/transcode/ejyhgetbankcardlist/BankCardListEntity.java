/*
 * Holds one entry of a bank card list as plain string fields. Each field has its own getter and
 * setter, with no checks or conversion, so codes such as card status come back exactly as they
 * were set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

/**
 * Fields have no access modifier, so classes in this package can read and write them directly
 * without going through the accessors.
 */
public class BankCardListEntity {
    String cardHolder;//持卡人姓名

    String isSelfCard;//是否本人卡

    String orgNo;//机构代码

    String cardNo;//银行卡号

    String cardSeq;//卡序列号

    /**
     * Kept apart from the type field declared below. Setting one leaves the other untouched, so
     * code that needs both must set both.
     */
    String cardType;    //银行卡型

    String useType; //卡用途

    String cardStatus;//卡状态

    /**
     * Not derived from cardStatus here. The two are stored independently, and nothing keeps them
     * in step.
     */
    String cardStatusDesc;//卡状态描述

    String type;//银行卡类型
    String isShortcut;//银行卡快捷

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsShortcut() {
        return isShortcut;
    }

    public void setIsShortcut(String isShortcut) {
        this.isShortcut = isShortcut;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getIsSelfCard() {
        return isSelfCard;
    }

    public void setIsSelfCard(String isSelfCard) {
        this.isSelfCard = isSelfCard;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardStatusDesc() {
        return cardStatusDesc;
    }

    public void setCardStatusDesc(String cardStatusDesc) {
        this.cardStatusDesc = cardStatusDesc;
    }
}
