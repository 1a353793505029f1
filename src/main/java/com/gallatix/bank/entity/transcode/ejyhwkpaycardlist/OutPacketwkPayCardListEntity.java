/*
 * Request body for the wkPayCardList call. It extends Requestbody, returns a fixed function name
 * from getFunctionName and carries one settable field, memberCode, which is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhwkpaycardlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkPayCardListEntity extends Requestbody {

    private final String functionName = "wkPayCardList";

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
