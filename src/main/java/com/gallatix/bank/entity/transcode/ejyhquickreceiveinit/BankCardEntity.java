/*
 * Holds a single text field, cardSeq, set and read through a plain setter and getter.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

/**
 * 点刻初始化返回的默认银行卡
 */
public class BankCardEntity {
    private String cardSeq;

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }
}
