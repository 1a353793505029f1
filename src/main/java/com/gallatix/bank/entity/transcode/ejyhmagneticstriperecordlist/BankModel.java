/*
 * One bank card record in the magnetic stripe record list. It holds a logo, the bank name, the
 * card holder, the card number and an organisation number, each a String with a plain getter and
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist;

import java.io.Serializable;
import java.util.List;

/**
 * BankModel
 */
public class BankModel implements Serializable {

    private String bankLogo;
    private String bankName;
    private String cardHolder;
    /**
     * The card number is kept as a string, so leading zeros and long digit runs survive unchanged.
     * No format check happens here.
     */
    private String cardNo;
    private String orgNo;

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }
}
