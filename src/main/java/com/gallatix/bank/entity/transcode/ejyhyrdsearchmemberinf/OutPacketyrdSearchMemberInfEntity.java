/*
 * Request body for yrdSearchMemberInf. It returns that fixed name from getFunctionName and carries
 * one memberCode field that is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhyrdsearchmemberinf;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketyrdSearchMemberInfEntity extends Requestbody {

    private final String functionName = "yrdSearchMemberInf";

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
