/*
 * Experience query request built on Requestbody; loginID is the only settable field, and
 * getFunctionName returns the final functionName constant.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 经验值查询请求，functionName 固定为 queryExp。
 */
public class OutPacketqueryExpEntity extends Requestbody {
    private final String functionName = "queryExp";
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
