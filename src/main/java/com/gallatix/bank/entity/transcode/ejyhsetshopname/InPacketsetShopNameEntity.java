/*
 * Reply packet for the shop-name update: the constructor passes the raw JSON string to
 * CommonInPacket, and getResponsebody returns the body field as it is held.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopname;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 设置店铺名称
 */
public class InPacketsetShopNameEntity extends CommonInPacket<InPacketsetShopNameBody> {
    /*报文体*/
    private InPacketsetShopNameBody responsebody;

    public InPacketsetShopNameEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketsetShopNameBody getResponsebody() {
        return responsebody;
    }
}
