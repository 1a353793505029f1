package com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 修改登录密码应答。
 */
public class InPacketmodifyMemberPwdEntity extends CommonInPacket<InPacketmodifyMemberPwdBody> {
    /*报文体*/
    private InPacketmodifyMemberPwdBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketmodifyMemberPwdEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketmodifyMemberPwdBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketmodifyMemberPwdBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
