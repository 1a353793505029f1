/*
 * Response wrapper for getYKHUserInf. It extends CommonInPacket typed on InPacketgetYKHUserInfBody
 * and keeps both the body and the security section in fields of its own. Each field has a getter
 * and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetykhuserinf;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 查询积分商户用户信息应答。
 */
public class InPacketgetYKHUserInfEntity extends CommonInPacket<InPacketgetYKHUserInfBody> {
    /*报文体*/
    private InPacketgetYKHUserInfBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Only forwards jsonPacket to CommonInPacket. This class assigns responsebody and
     * responsesecurity only in their setters.
     */
    public InPacketgetYKHUserInfEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetYKHUserInfBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetYKHUserInfBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
