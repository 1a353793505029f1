/*
 * Reply wrapper for addBankCard; the constructor passes the JSON to CommonInPacket, and
 * getResponsebody returns a field this class never assigns itself.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 添加结算银行卡
 */
public class InPacketaddBankCardEntity extends CommonInPacket<InPacketaddBankCardBody> {
    /*报文体*/
    private InPacketaddBankCardBody responsebody;

    public InPacketaddBankCardEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketaddBankCardBody getResponsebody() {
        return responsebody;
    }
}
