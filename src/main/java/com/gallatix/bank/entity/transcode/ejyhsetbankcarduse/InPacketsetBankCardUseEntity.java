/*
 * Holds the set-bank-card-use response. Its body type declares no fields. The JSON string goes to
 * CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 设置银行卡用途
 */
public class InPacketsetBankCardUseEntity extends CommonInPacket<InPacketsetBankCardUseBody> {
    /*报文体*/
    private InPacketsetBankCardUseBody responsebody;

    public InPacketsetBankCardUseEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketsetBankCardUseBody getResponsebody() {
        return responsebody;
    }
}
