/*
 * One bank card entry returned in the bankCardList of InPacketwithDrawInitBody. It holds bankName,
 * cardNo, cardSeq, cardType, orgNo and defaultFlg, all as strings with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;

/**
 * 提现初始化返回的银行卡
 */
public class BankCardListEntity implements Serializable {
    private String bankName;
    /**
     * The card number is stored as received, and no masking is applied here.
     */
    private String cardNo;
    private String cardSeq;
    private String cardType;
    private String orgNo;
    /**
     * A string flag; nothing here ensures that at most one card in a list has it set.
     */
    private String defaultFlg;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getDefaultFlg() {
        return defaultFlg;
    }

    public void setDefaultFlg(String defaultFlg) {
        this.defaultFlg = defaultFlg;
    }
}
