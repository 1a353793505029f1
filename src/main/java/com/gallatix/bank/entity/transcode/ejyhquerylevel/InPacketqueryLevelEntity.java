/*
 * Level query response packet. The JSON text goes to CommonInPacket, typed on
 * InPacketqueryLevelBody, and both the body and the Responsesecurity part have a getter and
 * setter, so either can be swapped after construction.
 */
package com.gallatix.bank.entity.transcode.ejyhquerylevel;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 等级查询应答。
 */
public class InPacketqueryLevelEntity extends CommonInPacket<InPacketqueryLevelBody> {
    /*报文体*/
    private InPacketqueryLevelBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards the JSON only; this constructor assigns neither responsebody nor responsesecurity.
     */
    public InPacketqueryLevelEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryLevelBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketqueryLevelBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
