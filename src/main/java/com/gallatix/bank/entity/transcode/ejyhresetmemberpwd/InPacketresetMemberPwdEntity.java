/*
 * Holds the reset-login-password response. The body type InPacketresetMemberPwdBody declares no
 * fields, so the body carries no data, and the only other typed part is the security section. Both
 * have getters and setters, and the JSON string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhresetmemberpwd;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 重置登录密码应答。
 */
public class InPacketresetMemberPwdEntity extends CommonInPacket<InPacketresetMemberPwdBody> {
    /*报文体*/
    private InPacketresetMemberPwdBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketresetMemberPwdEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * The body class has no members, so callers get no values from it.
     */
    public InPacketresetMemberPwdBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketresetMemberPwdBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
