/*
 * One zero-fee gathering record with seven text fields, orgNo, billAmount, typeName, createTime,
 * frozenStatusDesc, cardNo and billNo, each with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

/**
 * 零手续费收款记录
 */
public class ZefoFeeHistoryBody {
    private String orgNo;
    /**
     * billAmount is a String; no numeric parsing or rounding happens here.
     */
    private String billAmount;
    private String typeName;
    private String createTime;
    /**
     * Only the description of the frozen status is kept; this bean has no separate status code
     * field.
     */
    private String frozenStatusDesc;
    private String cardNo;
    /**
     * billNo is stored as given; nothing here checks that it is unique across records.
     */
    private String billNo;

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFrozenStatusDesc() {
        return frozenStatusDesc;
    }

    public void setFrozenStatusDesc(String frozenStatusDesc) {
        this.frozenStatusDesc = frozenStatusDesc;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
