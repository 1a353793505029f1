/*
 * Holds the set-security-questions response. The body type InPacketsetMemberQuestionBody declares
 * no fields. The body and the security section each have a getter and a setter, and the JSON
 * string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 设置密保问题应答。
 */
public class InPacketsetMemberQuestionEntity extends CommonInPacket<InPacketsetMemberQuestionBody> {
    /*报文体*/
    private InPacketsetMemberQuestionBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketsetMemberQuestionEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * The body class has no members, so no values come back through it.
     */
    public InPacketsetMemberQuestionBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketsetMemberQuestionBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
