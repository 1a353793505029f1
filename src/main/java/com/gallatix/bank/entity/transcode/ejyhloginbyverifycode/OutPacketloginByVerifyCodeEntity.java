/*
 * Request body for loginByVerifyCode. It carries a login ID, a password and a verification code
 * next to the fixed function name, and each field has a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyverifycode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 短信验证码登录请求，functionName 固定为 loginByVerifyCode。
 */
public class OutPacketloginByVerifyCodeEntity extends Requestbody {
    private final String functionName = "loginByVerifyCode";
    private String loginID;
    private String loginPwd;
    /**
     * Free string sent as set. No length or digit check happens in this class, and an unset code
     * stays null.
     */
    private String verifyCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
