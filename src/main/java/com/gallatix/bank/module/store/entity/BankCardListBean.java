/*
 * Holds one bank card entry as eight string fields. Each field has a plain getter and setter with
 * no checks or conversion, so every value, null included, is stored and returned exactly as given.
 * Nothing is computed or validated here, so any rules on these values must be enforced by whatever
 * fills or reads the object.
 */
package com.gallatix.bank.module.store.entity;

public class BankCardListBean {
    private String orgNo;
    private String cardNo;
    private String cardSeq;
    private String cardType;
    /**
     * isShortcut and isSelfCard are strings, not booleans, so whatever text the data source
     * supplies is kept unchanged and callers must compare text.
     */
    private String isShortcut;
    private String cardholder;
    private String isSelfCard;
    private String useType;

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

    public String getIsShortcut() {
        return isShortcut;
    }

    public void setIsShortcut(String isShortcut) {
        this.isShortcut = isShortcut;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getIsSelfCard() {
        return isSelfCard;
    }

    public void setIsSelfCard(String isSelfCard) {
        this.isSelfCard = isSelfCard;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
