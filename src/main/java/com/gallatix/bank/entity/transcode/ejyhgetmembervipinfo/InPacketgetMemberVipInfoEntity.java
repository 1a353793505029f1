/*
 * Response wrapper for getMemberVipInfo, typed on InPacketgetMemberVipInfoBody, keeping a local
 * body with a getter and setter beside a security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getMemberVipInfo
 */
public class InPacketgetMemberVipInfoEntity extends CommonInPacket<InPacketgetMemberVipInfoBody> {
    /*报文体*/
    private InPacketgetMemberVipInfoBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards the raw JSON text to CommonInPacket; nothing else happens on construction.
     */
    public InPacketgetMemberVipInfoEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetMemberVipInfoBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetMemberVipInfoBody responsebody) {
        this.responsebody = responsebody;
    }
}
