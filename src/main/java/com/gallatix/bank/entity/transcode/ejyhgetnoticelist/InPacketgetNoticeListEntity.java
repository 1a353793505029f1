/*
 * Reply wrapper for the notice list call. The constructor forwards the raw JSON to CommonInPacket,
 * which is typed on InPacketgetNoticeListOrdersBody. The body and the security section each sit in
 * a field with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 消息列表应答。
 */
public class InPacketgetNoticeListEntity extends CommonInPacket<InPacketgetNoticeListOrdersBody> {
    /*报文体*/
    private InPacketgetNoticeListOrdersBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Adds no logic of its own; the packet string goes to the superclass unchanged.
     */
    public InPacketgetNoticeListEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetNoticeListOrdersBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetNoticeListOrdersBody responsebody) {
        this.responsebody = responsebody;
    }

    /**
     * Returns the stored reference as is, or null when nothing has been set.
     */
    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
