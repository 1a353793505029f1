package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：superAuthResult
 */
public class InPacketsuperAuthResultEntity extends CommonInPacket<Object> {
    /*报文体*/
    private Object responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketsuperAuthResultEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public Object getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(Object responsebody) {
        this.responsebody = responsebody;
    }
}
