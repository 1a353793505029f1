/*
 * Request body for getActiveInfoHistory, adding a fixed function name and a numeric member code to
 * Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：getActiveInfoHistory
 */
public class OutPacketgetActiveInfoHistoryEntity extends Requestbody {

    private final String functionName = "getActiveInfoHistory";

    /**
     * A primitive long, so an unset member code reads as 0, never null.
     */
    private long memberCode;

    public String getFunctionName() {
        return functionName;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }
}
