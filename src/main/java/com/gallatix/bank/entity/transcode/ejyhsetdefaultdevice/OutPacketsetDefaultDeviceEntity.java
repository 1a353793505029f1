/*
 * Builds the set-default-device request from a login ID and a PSAM code. The function name is
 * fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：setDefaultDevice
 */
public class OutPacketsetDefaultDeviceEntity extends Requestbody {

    private final String functionName = "setDefaultDevice";

    /**
     * The accessor pair is getLoginId and setLoginId, not the loginID spelling that the other
     * requests in this package group use.
     */
    private String loginId;
    private String psamCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }
}
