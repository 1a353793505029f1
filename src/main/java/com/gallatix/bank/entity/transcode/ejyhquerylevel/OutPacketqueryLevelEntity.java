/*
 * Level query request built on Requestbody; loginID is the only settable field, and
 * getFunctionName returns the final functionName constant.
 */
package com.gallatix.bank.entity.transcode.ejyhquerylevel;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 等级查询请求，functionName 固定为 queryLevel。
 */
public class OutPacketqueryLevelEntity extends Requestbody {
    private final String functionName = "queryLevel";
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
