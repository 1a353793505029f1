/*
 * Reply wrapper for authCreditPay: passes the JSON to CommonInPacket and holds a body whose type
 * declares no fields, so the body object itself is all a caller gets.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditpay;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 信用卡授权开通
 */
public class InPacketauthCreditPayEntity extends CommonInPacket<InPacketauthCreditPayBody> {
    /*报文体*/
    private InPacketauthCreditPayBody responsebody;

    public InPacketauthCreditPayEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketauthCreditPayBody getResponsebody() {
        return responsebody;
    }
}
