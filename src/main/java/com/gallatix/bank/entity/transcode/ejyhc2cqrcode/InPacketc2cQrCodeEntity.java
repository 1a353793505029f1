/*
 * Packet entity typed on InPacketc2cQrCodeBody. The constructor passes the raw JSON string to
 * CommonInPacket, and the body plus a Responsesecurity value are held as plain fields with getters
 * and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cqrcode;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 我的二维码应答。
 */
public class InPacketc2cQrCodeEntity extends CommonInPacket<InPacketc2cQrCodeBody> {
    /*报文体*/
    private InPacketc2cQrCodeBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Adds no work of its own beyond the superclass constructor call.
     */
    public InPacketc2cQrCodeEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketc2cQrCodeBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketc2cQrCodeBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
