/*
 * Packet entity typed on the field-less InPacketdelBankCardBody. The constructor only forwards the
 * JSON string to CommonInPacket, and the body has only a getter.
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 删除银行卡
 */
public class InPacketdelBankCardEntity extends CommonInPacket<InPacketdelBankCardBody> {
    /*报文体*/
    private InPacketdelBankCardBody responsebody;

    public InPacketdelBankCardEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketdelBankCardBody getResponsebody() {
        return responsebody;
    }
}
