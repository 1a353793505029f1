/*
 * Response wrapper for loginVerify whose body is typed as plain Object, so callers must check and
 * cast the body themselves. The raw JSON is passed to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhloginverify;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：loginVerify
 */
public class InPacketloginVerifyEntity extends CommonInPacket<Object> {
    /*报文体*/
    private Object responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketloginVerifyEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public Object getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(Object responsebody) {
        this.responsebody = responsebody;
    }
}
