/*
 * Holds the refresh-login-info response. Its body type extends InPacketloginBody and adds nothing,
 * so a refreshed session reads with the same fields as a login response. The JSON string goes to
 * CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：refreshLoginInfo
 */
public class InPacketrefreshLoginInfoEntity extends CommonInPacket<InPacketrefreshLoginInfoBody> {
    /*报文体*/
    private InPacketrefreshLoginInfoBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketrefreshLoginInfoEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * Returns the stored body, whose fields are all inherited from InPacketloginBody.
     */
    public InPacketrefreshLoginInfoBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketrefreshLoginInfoBody responsebody) {
        this.responsebody = responsebody;
    }
}
