/*
 * Holds the reply to getNinetyUserInfo. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetNinetyUserInfoBody, and callers then read or
 * replace the body through the getter and setter pair.
 */
package com.gallatix.bank.entity.transcode.ejyhgetninetyuserinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getNinetyUserInfo
 */
public class InPacketgetNinetyUserInfoEntity extends CommonInPacket<InPacketgetNinetyUserInfoBody> {
    /*报文体*/
    private InPacketgetNinetyUserInfoBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string is handed to the superclass unchanged, with no check here, so the superclass
     * alone decides how null or malformed input is handled.
     */
    public InPacketgetNinetyUserInfoEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetNinetyUserInfoBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetNinetyUserInfoBody responsebody) {
        this.responsebody = responsebody;
    }
}
