/*
 * Reply packet for the shop-type update: the constructor passes the raw JSON string to
 * CommonInPacket, and getResponsebody returns the body field as it is held.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshoptype;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 设置店铺类型
 */
public class InPacketsetShopTypeEntity extends CommonInPacket<InPacketsetShopTypeBody> {
    /*报文体*/
    private InPacketsetShopTypeBody responsebody;

    public InPacketsetShopTypeEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketsetShopTypeBody getResponsebody() {
        return responsebody;
    }
}
