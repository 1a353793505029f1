/*
 * Question-list response packet. The JSON text goes to CommonInPacket, typed on
 * InPacketqueryQuestionBody, and the body and the Responsesecurity part each have a getter and
 * setter, so either can be replaced after construction.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 查询密保问题列表应答。
 */
public class InPacketqueryQuestionEntity extends CommonInPacket<InPacketqueryQuestionBody> {
    /*报文体*/
    private InPacketqueryQuestionBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Only forwards the JSON; this constructor assigns neither responsebody nor responsesecurity.
     */
    public InPacketqueryQuestionEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryQuestionBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketqueryQuestionBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
