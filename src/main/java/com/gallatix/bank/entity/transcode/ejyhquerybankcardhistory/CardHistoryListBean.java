/*
 * One entry in a bank card change history list, with ten text fields such as cardNo, status,
 * statusDesc and oprTime. Each field has a plain getter and setter; nothing is validated,
 * converted or derived, so a field that is never set stays null.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

/**
 * 银行卡变更记录
 */
public class CardHistoryListBean {
    private String title;
    private String statusDesc;
    /**
     * status and statusDesc are separate fields; neither setter keeps them in step, so whoever
     * fills the bean must set both.
     */
    private String status;
    private String orgNo;
    private String cardNo;
    /**
     * oprTime is kept as text with no date parsing, so its format is whatever the caller stores.
     */
    private String oprTime;
    private String remark;
    private String cardType;
    /**
     * isSelfCard is a String rather than a boolean, so callers compare its text value directly.
     */
    private String isSelfCard;
    private String cardholder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIsSelfCard() {
        return isSelfCard;
    }

    public void setIsSelfCard(String isSelfCard) {
        this.isSelfCard = isSelfCard;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }
}
