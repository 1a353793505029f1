/*
 * Request body for getBankCardList: a fixed function name plus the caller's loginID.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询银行卡列表
 */
public class OutPacketgetBankCardListEntity extends Requestbody {

    private final String functionName = "getBankCardList";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Spelled with a capital D, matching getLoginID and setLoginID below.
     */
    private String loginID;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
