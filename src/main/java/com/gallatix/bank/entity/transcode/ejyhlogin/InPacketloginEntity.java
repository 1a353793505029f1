/*
 * Response wrapper for login, typed on InPacketloginBody. The body and the security section each
 * sit in a field of this class with a getter and a setter. Other login replies in this code reuse
 * the same body type.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 登录应答。
 */
public class InPacketloginEntity extends CommonInPacket<InPacketloginBody> {
    /*报文体*/
    private InPacketloginBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Forwards the raw JSON string to CommonInPacket. This class assigns its fields only through
     * their setters.
     */
    public InPacketloginEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketloginBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketloginBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
