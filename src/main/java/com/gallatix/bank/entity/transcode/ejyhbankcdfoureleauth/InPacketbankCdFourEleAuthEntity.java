/*
 * Reply wrapper that forwards the JSON to CommonInPacket and exposes the result body through
 * getResponsebody; it declares no security field.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauth;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 银行卡四要素认证
 */
public class InPacketbankCdFourEleAuthEntity extends CommonInPacket<InPacketbankCdFourEleAuthBody> {
    /*报文体*/
    private InPacketbankCdFourEleAuthBody responsebody;

    public InPacketbankCdFourEleAuthEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketbankCdFourEleAuthBody getResponsebody() {
        return responsebody;
    }
}
