/*
 * Reply wrapper for addCertification; the constructor passes the JSON to CommonInPacket, and
 * getResponsebody returns a field this class never assigns itself.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 提交实名认证
 */
public class InPacketaddCertificationEntity extends CommonInPacket<InPacketaddCertificationBody> {
    /*报文体*/
    private InPacketaddCertificationBody responsebody;

    public InPacketaddCertificationEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketaddCertificationBody getResponsebody() {
        return responsebody;
    }
}
