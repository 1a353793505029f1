/*
 * Request body for the withDrawInit function: a fixed function name returned through the
 * Requestbody contract, plus a member code and a login ID set by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：withDrawInit
 */
public class OutPacketwithDrawInitEntity extends Requestbody {

    /**
     * Final and set inline, so every instance reports the same name and no setter can change it.
     */
    private final String functionName = "withDrawInit";

    private String memberCode;
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
