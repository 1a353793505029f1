/*
 * Request for a user's bank card list, carrying loginID, memberCode and cardSeq under the fixed
 * function name userBankCardList.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：userBankCardList
 */
public class OutPacketuserBankCardListEntity extends Requestbody {

    private final String functionName = "userBankCardList";

    private String loginID;
    private String memberCode;
    /**
     * cardSeq is held alongside the two identifiers, but nothing here requires it to be set, so it
     * stays null unless a caller assigns it.
     */
    private String cardSeq;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }
}
