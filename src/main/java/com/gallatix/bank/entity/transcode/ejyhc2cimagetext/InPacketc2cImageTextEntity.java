/*
 * Packet entity typed on InPacketc2cImageTextBody. The constructor hands the raw JSON string to
 * CommonInPacket, while the body and a Responsesecurity value sit alongside as plain fields with
 * getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cimagetext;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 图文分享列表应答。
 */
public class InPacketc2cImageTextEntity extends CommonInPacket<InPacketc2cImageTextBody> {
    /*报文体*/
    private InPacketc2cImageTextBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Does nothing beyond passing the string to the superclass constructor.
     */
    public InPacketc2cImageTextEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketc2cImageTextBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketc2cImageTextBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
