/*
 * Holds the register response. Its body is typed as InPacketloginBody, so a successful
 * registration returns the same body shape as a login. Both the body and the security part have
 * getters and setters. The JSON string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhregister;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 注册应答。
 */
public class InPacketregisterEntity extends CommonInPacket<InPacketloginBody> {
    /*报文体*/
    private InPacketloginBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketregisterEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * The body class is the login body itself, not a register-specific subclass.
     */
    public InPacketloginBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketloginBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns the security part last stored through setResponsesecurity, or null if none was set.
     */
    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
