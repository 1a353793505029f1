/*
 * Builds the remove-special-login-way request from a login ID and a numeric member code. The
 * function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhremovespecialloginway;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：removeSpecialLoginWay
 */
public class OutPacketremoveSpecialLoginWayEntity extends Requestbody {

    private final String functionName = "removeSpecialLoginWay";

    private String loginID;
    /**
     * A primitive long, so an instance that never calls setMemberCode carries 0 rather than null.
     */
    private long memberCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }
}
