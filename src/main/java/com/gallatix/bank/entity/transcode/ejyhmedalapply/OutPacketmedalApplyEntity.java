package com.gallatix.bank.entity.transcode.ejyhmedalapply;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 勋章申请请求，functionName 固定为 medalApply。
 */
public class OutPacketmedalApplyEntity extends Requestbody {
    private final String functionName = "medalApply";
    private String loginID;
    private String medalNo;
    private ParamsBean params;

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

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }
}
