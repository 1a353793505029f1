/*
 * Response wrapper for getWebChnlCfg. It extends CommonInPacket typed on InPacketgetWebChnlCfgBody
 * and hands the raw JSON text to the parent constructor. It keeps the body in its own field,
 * exposed by a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getWebChnlCfg
 */
public class InPacketgetWebChnlCfgEntity extends CommonInPacket<InPacketgetWebChnlCfgBody> {
    /*报文体*/
    private InPacketgetWebChnlCfgBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketgetWebChnlCfgEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetWebChnlCfgBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetWebChnlCfgBody responsebody) {
        this.responsebody = responsebody;
    }
}
