/*
 * Reply wrapper for the security-question check. The constructor passes the raw JSON text to
 * CommonInPacket. The body type declares no fields, so the getter and setter only expose whether a
 * body object is present; the Responsesecurity block has its own accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 校验密保问题应答。
 */
public class InPacketveryfyPwdQuestionEntity extends CommonInPacket<InPacketveryfyPwdQuestionBody> {
    /*报文体*/
    private InPacketveryfyPwdQuestionBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketveryfyPwdQuestionEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketveryfyPwdQuestionBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketveryfyPwdQuestionBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
