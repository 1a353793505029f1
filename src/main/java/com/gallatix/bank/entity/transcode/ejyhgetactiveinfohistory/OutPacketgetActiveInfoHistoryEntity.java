package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：getActiveInfoHistory
 */
public class OutPacketgetActiveInfoHistoryEntity extends Requestbody {

    private final String functionName = "getActiveInfoHistory";

    private String memberCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
