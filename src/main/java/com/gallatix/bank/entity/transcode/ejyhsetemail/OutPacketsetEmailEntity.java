/*
 * Builds the set-email request from a login ID and an email address. The function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：setEmail
 */
public class OutPacketsetEmailEntity extends Requestbody {

    private final String functionName = "setEmail";

    private String loginID;
    /**
     * Stored exactly as given; this class does no format check on the address.
     */
    private String email;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
