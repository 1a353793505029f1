/*
 * Response wrapper for logoutForDDF. It is typed on InPacketlogoutForDDFBody, forwards the raw
 * JSON to CommonInPacket, and keeps the body in a field with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhlogoutforddf;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：logoutForDDF
 */
public class InPacketlogoutForDDFEntity extends CommonInPacket<InPacketlogoutForDDFBody> {
    /*报文体*/
    private InPacketlogoutForDDFBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketlogoutForDDFEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketlogoutForDDFBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketlogoutForDDFBody responsebody) {
        this.responsebody = responsebody;
    }
}
