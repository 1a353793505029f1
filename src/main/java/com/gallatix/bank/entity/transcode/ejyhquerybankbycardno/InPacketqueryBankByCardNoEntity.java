/*
 * Wraps the card-number bank lookup response: the raw JSON goes to CommonInPacket, and the generic
 * argument binds the packet to InPacketqueryBankByCardNoBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankbycardno;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 根据卡号查询银行信息
 */
public class InPacketqueryBankByCardNoEntity extends CommonInPacket<InPacketqueryBankByCardNoBody> {
    /*报文体*/
    private InPacketqueryBankByCardNoBody responsebody;

    /**
     * Passes the JSON text straight to the superclass; no parsing happens here.
     */
    public InPacketqueryBankByCardNoEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryBankByCardNoBody getResponsebody() {
        return responsebody;
    }
}
