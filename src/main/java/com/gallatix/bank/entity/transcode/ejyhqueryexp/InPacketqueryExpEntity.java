/*
 * Experience query response packet. The raw JSON goes to CommonInPacket, typed on
 * InPacketqueryExpBody, while the body and the Responsesecurity part each have their own getter
 * and setter, so either can be replaced after construction.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 经验值查询应答。
 */
public class InPacketqueryExpEntity extends CommonInPacket<InPacketqueryExpBody> {
    /*报文体*/
    private InPacketqueryExpBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Only forwards the JSON; this constructor assigns neither responsebody nor responsesecurity.
     */
    public InPacketqueryExpEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryExpBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketqueryExpBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
