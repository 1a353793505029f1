/*
 * Reply wrapper for the SMS code request. The constructor forwards the raw JSON to CommonInPacket,
 * which is typed on InPacketgetVerifyCodeBody, a class that declares no fields. The body and the
 * security section each sit in a field with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 获取短信验证码应答。
 */
public class InPacketgetVerifyCodeEntity extends CommonInPacket<InPacketgetVerifyCodeBody> {
    /*报文体*/
    private InPacketgetVerifyCodeBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Adds no logic; the packet string goes to the superclass unchanged.
     */
    public InPacketgetVerifyCodeEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetVerifyCodeBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetVerifyCodeBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns the stored reference as is, or null when none has been set.
     */
    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
