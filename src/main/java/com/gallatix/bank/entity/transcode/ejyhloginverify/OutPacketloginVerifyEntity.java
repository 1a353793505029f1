/*
 * Request body for loginVerify. It carries a login ID, a numeric member code, a mobile number and
 * a password next to the fixed function name, and each field has a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhloginverify;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：loginVerify
 */
public class OutPacketloginVerifyEntity extends Requestbody {

    private final String functionName = "loginVerify";

    private String loginID;
    /**
     * Primitive long, so an instance whose code was never set reads 0 rather than null.
     */
    private long memberCode;
    private String mobile;
    /**
     * Stored and returned exactly as set. This class applies no encoding.
     */
    private String loginPwd;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
