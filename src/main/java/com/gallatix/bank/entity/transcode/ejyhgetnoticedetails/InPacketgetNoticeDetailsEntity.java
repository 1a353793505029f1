/*
 * Reply wrapper for the notice details call. The constructor forwards the raw JSON to
 * CommonInPacket, which is typed on InPacketgetNoticeDetailsOrdersBody. The body and the security
 * section each sit in a field with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 消息详情应答。
 */
public class InPacketgetNoticeDetailsEntity extends CommonInPacket<InPacketgetNoticeDetailsOrdersBody> {
    /*报文体*/
    private InPacketgetNoticeDetailsOrdersBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * No parsing or validation happens here; the string reaches the superclass exactly as given.
     */
    public InPacketgetNoticeDetailsEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetNoticeDetailsOrdersBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetNoticeDetailsOrdersBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns the stored Responsesecurity reference itself, without copying it, or null if none
     * has been set.
     */
    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
