/*
 * Request packet extending Requestbody whose only settable value is email, stored as given with no
 * format check. The function name is a constant with no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 通过邮箱找回密码请求，functionName 固定为 findPwdByEmail。
 */
public class OutPacketfindPwdByEmailEntity extends Requestbody {
    private final String functionName = "findPwdByEmail";
    private String email;

    public String getFunctionName() {
        return functionName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
