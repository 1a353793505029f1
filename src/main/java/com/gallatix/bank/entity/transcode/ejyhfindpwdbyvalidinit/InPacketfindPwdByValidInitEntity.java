/*
 * Packet entity typed on InPacketfindPwdByValidInitBody, which declares no fields. The constructor
 * forwards the raw JSON string to CommonInPacket, and the body plus a Responsesecurity value live
 * in plain fields with their own getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 通过个人资料找回密码初始化应答。
 */
public class InPacketfindPwdByValidInitEntity extends CommonInPacket<InPacketfindPwdByValidInitBody> {
    /*报文体*/
    private InPacketfindPwdByValidInitBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Does no work beyond invoking the superclass constructor.
     */
    public InPacketfindPwdByValidInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketfindPwdByValidInitBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketfindPwdByValidInitBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
