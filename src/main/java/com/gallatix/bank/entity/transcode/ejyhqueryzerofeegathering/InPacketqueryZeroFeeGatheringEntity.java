/*
 * Zero-fee gathering response packet: the constructor forwards the raw JSON to CommonInPacket,
 * typed on InPacketqueryZeroFeeGatheringBody, and getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 零手续费收款记录
 */
public class InPacketqueryZeroFeeGatheringEntity extends CommonInPacket<InPacketqueryZeroFeeGatheringBody> {
    /*报文体*/
    private InPacketqueryZeroFeeGatheringBody responsebody;

    public InPacketqueryZeroFeeGatheringEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketqueryZeroFeeGatheringBody getResponsebody() {
        return responsebody;
    }
}
