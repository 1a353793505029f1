/*
 * Request packet extending Requestbody with a fixed function name and three strings, loginID,
 * signature and pNo, stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 确认协议请求，functionName 固定为 cfmProtocol。
 */
public class OutPacketcfmProtocolEntity extends Requestbody {
    private final String functionName = "cfmProtocol";
    private String loginID;
    private String signature;
    private String pNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The accessor names keep the lowercase p, as in getpNo and setpNo. Bean introspection derives
     * the property name pNo from them, so changing their case changes that name.
     */
    public String getpNo() {
        return pNo;
    }

    public void setpNo(String pNo) {
        this.pNo = pNo;
    }
}
