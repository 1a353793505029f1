/*
 * Holds the reply to getUserOcrState. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetUserOcrStateBody, and the body is read or replaced
 * through the getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserocrstate;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getUserOcrState
 */
public class InPacketgetUserOcrStateEntity extends CommonInPacket<InPacketgetUserOcrStateBody> {
    /*报文体*/
    private InPacketgetUserOcrStateBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string goes to the superclass unchanged; this class performs no checks.
     */
    public InPacketgetUserOcrStateEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetUserOcrStateBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetUserOcrStateBody responsebody) {
        this.responsebody = responsebody;
    }
}
