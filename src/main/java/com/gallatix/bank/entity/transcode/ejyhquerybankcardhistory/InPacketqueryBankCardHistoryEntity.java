/*
 * Card change history response packet. The constructor forwards the raw JSON to CommonInPacket,
 * typed on InPacketqueryBankCardHistoryBody, and getResponsebody returns the responsebody field as
 * it stands.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 银行卡变更记录
 */
public class InPacketqueryBankCardHistoryEntity extends CommonInPacket<InPacketqueryBankCardHistoryBody> {
    /*报文体*/
    private InPacketqueryBankCardHistoryBody responsebody;

    public InPacketqueryBankCardHistoryEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryBankCardHistoryBody getResponsebody() {
        return responsebody;
    }
}
