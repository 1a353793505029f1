/*
 * Packet entity typed on InPacketexchangePointBody. The constructor hands the raw JSON string to
 * CommonInPacket, and the body and a Responsesecurity value are kept as plain fields with getters
 * and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhexchangepoint;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 积分兑换应答。
 */
public class InPacketexchangePointEntity extends CommonInPacket<InPacketexchangePointBody> {
    /*报文体*/
    private InPacketexchangePointBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Adds nothing beyond the call to the superclass constructor.
     */
    public InPacketexchangePointEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketexchangePointBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketexchangePointBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
