/*
 * Request packet extending Requestbody with a constant function name and a single loginID string
 * and no other fields. loginID starts null and is stored without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 通过个人资料找回密码初始化请求，functionName 固定为 findPwdByValidInit。
 */
public class OutPacketfindPwdByValidInitEntity extends Requestbody {
    private final String functionName = "findPwdByValidInit";
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
