/*
 * Request body carrying loginID and medalNo on top of Requestbody, both strings stored exactly as
 * set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 勋章申请初始化（提示语）请求，functionName 固定为 applyMedalInit。
 */
public class OutPacketapplyMedalInitEntity extends Requestbody {
    private final String functionName = "applyMedalInit";
    /**
     * Neither loginID nor medalNo is checked here; a null value stays null in the request object.
     */
    private String loginID;
    private String medalNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMedalNo() {
        return medalNo;
    }

    public void setMedalNo(String medalNo) {
        this.medalNo = medalNo;
    }
}
