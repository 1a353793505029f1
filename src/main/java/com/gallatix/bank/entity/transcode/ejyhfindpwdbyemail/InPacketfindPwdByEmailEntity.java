/*
 * Packet entity typed on InPacketfindPwdByEmailBody, which declares no fields. The constructor
 * forwards the raw JSON string to CommonInPacket, and the body and a Responsesecurity value are
 * kept as plain fields with getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 通过邮箱找回密码应答。
 */
public class InPacketfindPwdByEmailEntity extends CommonInPacket<InPacketfindPwdByEmailBody> {
    /*报文体*/
    private InPacketfindPwdByEmailBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Performs no work beyond the superclass constructor call.
     */
    public InPacketfindPwdByEmailEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketfindPwdByEmailBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketfindPwdByEmailBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
