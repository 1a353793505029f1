/*
 * Response wrapper for getBankBranchList, typed on InPacketgetBankBranchListBody, with a body
 * getter and no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 查询开户支行
 */
public class InPacketgetBankBranchListEntity extends CommonInPacket<InPacketgetBankBranchListBody> {
    /*报文体*/
    private InPacketgetBankBranchListBody responsebody;

    /**
     * Forwards the raw JSON text to CommonInPacket without touching responsebody.
     */
    public InPacketgetBankBranchListEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetBankBranchListBody getResponsebody() {
        return responsebody;
    }
}
