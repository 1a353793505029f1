/*
 * Holds the reply to getUserEncouragement. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetUserEncouragementBody, and the body is read or
 * replaced through the getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserencouragement;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getUserEncouragement
 */
public class InPacketgetUserEncouragementEntity extends CommonInPacket<InPacketgetUserEncouragementBody> {
    /*报文体*/
    private InPacketgetUserEncouragementBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string goes to the superclass unchanged; this class performs no checks.
     */
    public InPacketgetUserEncouragementEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetUserEncouragementBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetUserEncouragementBody responsebody) {
        this.responsebody = responsebody;
    }
}
