/*
 * Request body for wkTransReceiptInit. It returns that fixed name from getFunctionName and has a
 * single memberCode field that starts null.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransreceiptinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkTransReceiptInitEntity extends Requestbody {
    private final String functionName = "wkTransReceiptInit";
    private String memberCode;

    @Override
    public String getFunctionName() {
        return this.functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

}
