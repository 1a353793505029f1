/*
 * Wraps the superAuthResult reply: the constructor hands the raw JSON string to CommonInPacket,
 * and the body can be read or replaced through getResponsebody and setResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：superAuthResult
 */
public class InPacketsuperAuthResultEntity extends CommonInPacket<InPacketsuperAuthResultBody> {
    /*报文体*/
    private InPacketsuperAuthResultBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketsuperAuthResultEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketsuperAuthResultBody getResponsebody() {
        return responsebody;
    }

    /**
     * Replaces the held body reference outright; no copy is made.
     */
    public void setResponsebody(InPacketsuperAuthResultBody responsebody) {
        this.responsebody = responsebody;
    }
}
