/*
 * Request packet extending Requestbody with a constant function name and two settable strings,
 * loginID and verifyCode, both stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 通过短信验证码找回密码请求，functionName 固定为 findPwdByValid。
 */
public class OutPacketfindPwdByValidEntity extends Requestbody {
    private final String functionName = "findPwdByValid";
    private String loginID;
    /**
     * Kept as text, so leading zeros survive and no length or digit check is made here.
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
