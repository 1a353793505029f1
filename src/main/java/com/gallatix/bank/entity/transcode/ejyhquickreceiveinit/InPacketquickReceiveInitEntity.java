/*
 * Response packet whose constructor forwards the raw JSON to CommonInPacket, typed on
 * InPacketquickReceiveInitBody; getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 重要类|点刻初始化
 */
public class InPacketquickReceiveInitEntity extends CommonInPacket<InPacketquickReceiveInitBody> {
    /*报文体*/
    private InPacketquickReceiveInitBody responsebody;

    public InPacketquickReceiveInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketquickReceiveInitBody getResponsebody() {
        return responsebody;
    }
}
