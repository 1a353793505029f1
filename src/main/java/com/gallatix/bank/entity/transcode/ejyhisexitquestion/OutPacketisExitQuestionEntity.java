/*
 * Request body for isExitQuestion, extending Requestbody with a login ID. The function name is a
 * final constant with no setter, so every instance reports the same name.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 是否已设置密保问题请求，functionName 固定为 isExitQuestion。
 */
public class OutPacketisExitQuestionEntity extends Requestbody {
    private final String functionName = "isExitQuestion";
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
