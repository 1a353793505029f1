/*
 * Request body for wkReceiptTransDetail. getFunctionName returns that fixed name, and the two
 * settable fields, billNo and memberCode, start null and are stored without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkReceiptTransDetailEntity extends Requestbody {

    private final String functionName = "wkReceiptTransDetail";

    private String billNo;
    private String memberCode;

    @Override
    public String getFunctionName() {
        return this.functionName;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
