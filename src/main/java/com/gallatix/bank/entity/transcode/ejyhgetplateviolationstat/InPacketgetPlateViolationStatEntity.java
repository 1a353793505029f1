/*
 * Holds the reply to getPlateViolationStat. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetPlateViolationStatBody, and the body is read or
 * replaced through the getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getPlateViolationStat
 */
public class InPacketgetPlateViolationStatEntity extends CommonInPacket<InPacketgetPlateViolationStatBody> {
    /*报文体*/
    private InPacketgetPlateViolationStatBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string goes to the superclass unchanged; this class performs no checks of its own.
     */
    public InPacketgetPlateViolationStatEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetPlateViolationStatBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetPlateViolationStatBody responsebody) {
        this.responsebody = responsebody;
    }
}
