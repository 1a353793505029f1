/*
 * Response wrapper for getInviteRegCfgInfo, typed on InPacketgetInviteRegCfgInfoBody, with a local
 * body field and a local security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getInviteRegCfgInfo
 */
public class InPacketgetInviteRegCfgInfoEntity extends CommonInPacket<InPacketgetInviteRegCfgInfoBody> {
    /*报文体*/
    private InPacketgetInviteRegCfgInfoBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Passes the raw JSON text to the superclass and leaves both local fields null.
     */
    public InPacketgetInviteRegCfgInfoEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetInviteRegCfgInfoBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetInviteRegCfgInfoBody responsebody) {
        this.responsebody = responsebody;
    }
}
