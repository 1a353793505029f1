/*
 * Request body whose function name is fixed to "getInviteRegCfgInfo". Callers fill only the member
 * code and initiator phone, through setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetInviteRegCfgInfoEntity extends Requestbody {
    private String memberCode;//商户号
    private String initiatorPhone;//发起人登陆
    /**
     * Final and without a setter, so every instance reports the same function name through the
     * override below.
     */
    private final String functionName = "getInviteRegCfgInfo";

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

    public String getInitiatorPhone() {
        return initiatorPhone;
    }

    public void setInitiatorPhone(String initiatorPhone) {
        this.initiatorPhone = initiatorPhone;
    }
}
