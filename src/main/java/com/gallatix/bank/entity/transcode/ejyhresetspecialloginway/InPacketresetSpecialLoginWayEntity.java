/*
 * Holds the reset-special-login-way response. The body type InPacketresetSpecialLoginWayBody
 * declares no fields, so it carries no data. The body and the security section each have a getter
 * and a setter, and the JSON string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhresetspecialloginway;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 重置特殊登录方式（手势密码）应答。
 */
public class InPacketresetSpecialLoginWayEntity extends CommonInPacket<InPacketresetSpecialLoginWayBody> {
    /*报文体*/
    private InPacketresetSpecialLoginWayBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketresetSpecialLoginWayEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * The body class has no members, so its presence is the only information it can give.
     */
    public InPacketresetSpecialLoginWayBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketresetSpecialLoginWayBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
