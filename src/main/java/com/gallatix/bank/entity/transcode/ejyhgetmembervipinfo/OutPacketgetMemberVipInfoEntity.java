/*
 * Request body whose function name is fixed to "getMemberVipInfo" and which carries only a member
 * code.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * <p>Description: [获取用户会员信息]<br>
 */
public class OutPacketgetMemberVipInfoEntity extends Requestbody {
    /**
     * Public, so it can be assigned directly as well as through the setter.
     */
    public String memberCode;
    private final String functionName = "getMemberVipInfo";


    @Override
    public String getFunctionName() {
        return functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
