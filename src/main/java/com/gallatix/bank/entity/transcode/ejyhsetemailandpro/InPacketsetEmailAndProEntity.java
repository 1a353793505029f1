/*
 * Holds the response to the email, real-name and security-question setup. It is typed on
 * InPacketsetEmailAndProBody, whose only field is the result string. The body and the security
 * section each have a getter and a setter, and the JSON string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 完善资料：邮箱、真实姓名、密保问题应答。
 */
public class InPacketsetEmailAndProEntity extends CommonInPacket<InPacketsetEmailAndProBody> {
    /*报文体*/
    private InPacketsetEmailAndProBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketsetEmailAndProEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketsetEmailAndProBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketsetEmailAndProBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns the security section last stored, or null if none was set.
     */
    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
