/*
 * Wealth reply wrapper: the constructor passes the raw JSON string to CommonInPacket, and the body
 * and Responsesecurity block each have a getter and a setter that stores the given reference
 * directly.
 */
package com.gallatix.bank.entity.transcode.ejyhwealth;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 财富应答。
 */
public class InPacketwealthEntity extends CommonInPacket<InPacketwealthBody> {
    /*报文体*/
    private InPacketwealthBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketwealthEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketwealthBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketwealthBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
