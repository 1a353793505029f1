/*
 * Packet entity typed on InPacketfindPwdByValidBody, a body class with no fields. Its constructor
 * passes the raw JSON string to CommonInPacket, and it keeps the body and a Responsesecurity value
 * as plain fields with getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 通过短信验证码找回密码应答。
 */
public class InPacketfindPwdByValidEntity extends CommonInPacket<InPacketfindPwdByValidBody> {
    /*报文体*/
    private InPacketfindPwdByValidBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Nothing happens here beyond the superclass constructor call.
     */
    public InPacketfindPwdByValidEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketfindPwdByValidBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketfindPwdByValidBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
