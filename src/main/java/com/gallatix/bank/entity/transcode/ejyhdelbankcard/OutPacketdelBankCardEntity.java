/*
 * Request packet extending Requestbody with the fixed function name delBankCard and two settable
 * strings, loginID and cardSeq, stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 删除银行卡
 */
public class OutPacketdelBankCardEntity extends Requestbody {

    private final String functionName = "delBankCard";

    /**
     * Returns the declared constant; there is no setter, so each instance reports delBankCard.
     */
    public String getFunctionName() {
        return functionName;
    }

    private String loginID;
    private String cardSeq;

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
}
