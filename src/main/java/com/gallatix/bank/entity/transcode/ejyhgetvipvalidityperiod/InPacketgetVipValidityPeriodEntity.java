/*
 * Holds the reply to getVipValidityPeriod. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetVipValidityPeriodBody, and the body is read or
 * replaced through the getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getVipValidityPeriod
 */
public class InPacketgetVipValidityPeriodEntity extends CommonInPacket<InPacketgetVipValidityPeriodBody> {
    /*报文体*/
    private InPacketgetVipValidityPeriodBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string goes to the superclass unchanged; this class performs no checks.
     */
    public InPacketgetVipValidityPeriodEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetVipValidityPeriodBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetVipValidityPeriodBody responsebody) {
        this.responsebody = responsebody;
    }
}
