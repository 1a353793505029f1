/*
 * Pairs one member code with the constant name returned by getFunctionName; the code is the only
 * settable state and stays null until setMemberCode is called.
 */
package com.gallatix.bank.entity.transcode.ejyhmakecollectioncode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重要类|生成收款码
 */
public class OutPacketmakeCollectionCodeEntity extends Requestbody {

    private final String functionName = "makeCollectionCode";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
