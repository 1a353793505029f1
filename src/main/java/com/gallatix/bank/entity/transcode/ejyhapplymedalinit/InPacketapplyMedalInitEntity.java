/*
 * Reply wrapper for applyMedalInit: the JSON string goes to CommonInPacket, and the typed body and
 * Responsesecurity are held in two fields with plain getters and setters that carry nothing beyond
 * what is set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 勋章申请初始化（提示语）应答。
 */
public class InPacketapplyMedalInitEntity extends CommonInPacket<InPacketapplyMedalInitBody> {
    /*报文体*/
    private InPacketapplyMedalInitBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards only the JSON; this constructor assigns neither field.
     */
    public InPacketapplyMedalInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketapplyMedalInitBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketapplyMedalInitBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
