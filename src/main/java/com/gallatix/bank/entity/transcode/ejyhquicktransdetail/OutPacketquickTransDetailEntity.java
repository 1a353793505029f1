/*
 * Builds the transaction-detail request from a member code and a bill number. The function name is
 * fixed, and the other two values are set before use.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：quickTransDetail
 */
public class OutPacketquickTransDetailEntity extends Requestbody {

    /**
     * A final instance field with no setter, so every instance reports the same function name,
     * quickTransDetail.
     */
    private final String functionName = "quickTransDetail";

    private String memberCode;
    private String billNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
