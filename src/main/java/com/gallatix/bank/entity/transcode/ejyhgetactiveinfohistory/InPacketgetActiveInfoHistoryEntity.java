/*
 * Response wrapper for getActiveInfoHistory. It extends CommonInPacket with the history body as
 * its type argument and keeps its own body and security fields beside whatever the superclass
 * holds.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getActiveInfoHistory
 */
public class InPacketgetActiveInfoHistoryEntity extends CommonInPacket<InPacketgetActiveInfoHistoryBody> {
    /*报文体*/
    private InPacketgetActiveInfoHistoryBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * Only forwards the raw JSON text to CommonInPacket; nothing here assigns responsebody or
     * responsesecurity.
     */
    public InPacketgetActiveInfoHistoryEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetActiveInfoHistoryBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetActiveInfoHistoryBody responsebody) {
        this.responsebody = responsebody;
    }
}
