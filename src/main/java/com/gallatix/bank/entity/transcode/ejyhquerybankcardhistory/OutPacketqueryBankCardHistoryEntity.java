/*
 * Request for the card change history, extending Requestbody with a settable loginID.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 银行卡变更记录
 */
public class OutPacketqueryBankCardHistoryEntity extends Requestbody {

    /**
     * Fixed at queryBankCardHistory and final with no setter, so every instance names the same
     * function.
     */
    private final String functionName = "queryBankCardHistory";

    public String getFunctionName() {
        return functionName;
    }

    private String loginID;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
