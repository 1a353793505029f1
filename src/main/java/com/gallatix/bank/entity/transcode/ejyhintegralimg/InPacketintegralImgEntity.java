/*
 * Response wrapper for integralImg. It is typed on InPacketintegralImgBody and holds the body and
 * the security section in separate fields. Each field has a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhintegralimg;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 积分电子券图片应答。
 */
public class InPacketintegralImgEntity extends CommonInPacket<InPacketintegralImgBody> {
    /*报文体*/
    private InPacketintegralImgBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Passes the raw JSON string straight to the CommonInPacket constructor. This class sets
     * neither field here.
     */
    public InPacketintegralImgEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketintegralImgBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketintegralImgBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
