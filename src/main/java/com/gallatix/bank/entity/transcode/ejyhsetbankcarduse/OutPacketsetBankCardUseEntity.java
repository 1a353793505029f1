/*
 * Builds the set-bank-card-use request from a login ID, a card sequence value and a use type. All
 * of them are Strings that this class does not check. The function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 设置银行卡用途
 */
public class OutPacketsetBankCardUseEntity extends Requestbody {

    private final String functionName = "setBankCardUse";

    public String getFunctionName() {
        return functionName;
    }

    private String loginID;
    /**
     * Kept as a String, so leading zeros or other formatting reach the request unchanged.
     */
    private String cardSeq;
    /**
     * A free-form String with no allowed values enforced here.
     */
    private String useType;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
