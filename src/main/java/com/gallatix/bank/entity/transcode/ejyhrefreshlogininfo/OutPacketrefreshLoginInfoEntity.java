/*
 * Builds the refresh-login-info request from a login ID, a member code and a section string. The
 * function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：refreshLoginInfo
 */
public class OutPacketrefreshLoginInfoEntity extends Requestbody {

    private final String functionName = "refreshLoginInfo";

    private String loginID;
    /**
     * Held as a String here, whereas the removeSpecialLoginWay, resetSpecialLoginWay and
     * setMemberQuestion requests in this package group hold memberCode as long.
     */
    private String memberCode;
    private String section;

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

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
