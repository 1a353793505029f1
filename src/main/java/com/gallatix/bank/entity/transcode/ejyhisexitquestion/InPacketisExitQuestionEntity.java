/*
 * Response wrapper for isExitQuestion. It is typed on InPacketisExitQuestionBody, whose list of
 * question entries is the payload. The body and the security section each live in a field of this
 * class with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 是否已设置密保问题应答。
 */
public class InPacketisExitQuestionEntity extends CommonInPacket<InPacketisExitQuestionBody> {
    /*报文体*/
    private InPacketisExitQuestionBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards the JSON text to CommonInPacket. This class fills its two fields only through their
     * setters.
     */
    public InPacketisExitQuestionEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketisExitQuestionBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketisExitQuestionBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
