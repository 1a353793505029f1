/*
 * Request body for zeroFeeGatheringDetail: a fixed function name plus a login ID and a bill number
 * set by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：zeroFeeGatheringDetail
 */
public class OutPacketzeroFeeGatheringDetailEntity extends Requestbody {

    private final String functionName = "zeroFeeGatheringDetail";

    private String loginID;
    /**
     * billNo and loginID are sent as set. Neither is checked or defaulted here.
     */
    private String billNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
