/*
 * Holds the reply to the app-initialization request: the raw JSON text is handed to
 * CommonInPacket, while the typed InPacketappInitBody and the Responsesecurity part live in two
 * fields with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应用初始化应答。
 */
public class InPacketappInitEntity extends CommonInPacket<InPacketappInitBody> {
    /*报文体*/
    private InPacketappInitBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Only forwards the JSON string; it does not assign responsebody or responsesecurity itself.
     */
    public InPacketappInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketappInitBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketappInitBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
