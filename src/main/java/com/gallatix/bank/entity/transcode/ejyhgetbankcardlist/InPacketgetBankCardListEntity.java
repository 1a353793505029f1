/*
 * Response wrapper for getBankCardList, typed on InPacketgetBankCardListBody, with a getter for
 * the body and no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 查询银行卡列表
 */
public class InPacketgetBankCardListEntity extends CommonInPacket<InPacketgetBankCardListBody> {
    /*报文体*/
    private InPacketgetBankCardListBody responsebody;

    /**
     * Passes the raw JSON string to the superclass and assigns nothing itself.
     */
    public InPacketgetBankCardListEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetBankCardListBody getResponsebody() {
        return responsebody;
    }
}
