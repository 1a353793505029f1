/*
 * Packet entity typed on InPacketbankCdFourEleAuthInitBody. The constructor only hands the raw
 * JSON string to CommonInPacket, and the body field is exposed through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauthinit;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 银行卡四要素认证初始化
 */
public class InPacketbankCdFourEleAuthInitEntity extends CommonInPacket<InPacketbankCdFourEleAuthInitBody> {
    /*报文体*/
    private InPacketbankCdFourEleAuthInitBody responsebody;

    public InPacketbankCdFourEleAuthInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketbankCdFourEleAuthInitBody getResponsebody() {
        return responsebody;
    }
}
