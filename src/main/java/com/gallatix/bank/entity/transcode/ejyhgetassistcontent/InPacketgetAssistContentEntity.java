/*
 * Response wrapper for getAssistContent that types CommonInPacket on InPacketgetAssistContentBody
 * and keeps a local body field and a local security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetassistcontent;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getAssistContent
 */
public class InPacketgetAssistContentEntity extends CommonInPacket<InPacketgetAssistContentBody> {
    /*报文体*/
    private InPacketgetAssistContentBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Passes the raw JSON string straight to the superclass constructor and sets no field of its
     * own.
     */
    public InPacketgetAssistContentEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetAssistContentBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetAssistContentBody responsebody) {
        this.responsebody = responsebody;
    }
}
