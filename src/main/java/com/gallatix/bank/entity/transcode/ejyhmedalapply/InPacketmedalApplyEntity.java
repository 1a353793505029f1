/*
 * Response wrapper for medalApply. Its body type, InPacketmedalApplyBody, declares no fields.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 勋章申请应答。
 */
public class InPacketmedalApplyEntity extends CommonInPacket<InPacketmedalApplyBody> {
    /*报文体*/
    private InPacketmedalApplyBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards the JSON text to CommonInPacket. This class assigns its two fields only through
     * their setters.
     */
    public InPacketmedalApplyEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketmedalApplyBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketmedalApplyBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
