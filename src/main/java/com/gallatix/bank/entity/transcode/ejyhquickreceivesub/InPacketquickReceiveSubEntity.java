/*
 * Holds the response to a quick-receive submit call, typed on InPacketquickReceiveSubBody. The
 * constructor hands the raw JSON string to CommonInPacket, and getResponsebody returns the stored
 * body field.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 点刻收款提交
 */
public class InPacketquickReceiveSubEntity extends CommonInPacket<InPacketquickReceiveSubBody> {
    /*报文体*/
    private InPacketquickReceiveSubBody responsebody;

    public InPacketquickReceiveSubEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketquickReceiveSubBody getResponsebody() {
        return responsebody;
    }
}
