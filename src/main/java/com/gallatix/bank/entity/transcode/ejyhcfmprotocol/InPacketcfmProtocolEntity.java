/*
 * Packet entity typed on InPacketcfmProtocolBody, a body class that declares no fields. Its
 * constructor forwards the raw JSON string to CommonInPacket, and it holds the body and a
 * Responsesecurity value as plain fields with getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 确认协议应答。
 */
public class InPacketcfmProtocolEntity extends CommonInPacket<InPacketcfmProtocolBody> {
    /*报文体*/
    private InPacketcfmProtocolBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * No work of its own beyond calling the superclass constructor.
     */
    public InPacketcfmProtocolEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketcfmProtocolBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketcfmProtocolBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
