/*
 * Zero-fee gathering request on Requestbody, adding loginID and queryFlag.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 零手续费收款记录
 */
public class OutPacketqueryZeroFeeGatheringEntity extends Requestbody {

    /**
     * Final with only a getter, so every instance sends queryZeroFeeGathering.
     */
    private final String functionName = "queryZeroFeeGathering";

    public String getFunctionName() {
        return functionName;
    }

    private String loginID;
    /**
     * queryFlag is free text; this class checks none of its values.
     */
    private String queryFlag;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(String queryFlag) {
        this.queryFlag = queryFlag;
    }
}
