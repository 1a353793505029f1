/*
 * Reply wrapper for getShopGoodsDetails: passes the raw JSON to CommonInPacket, which is typed on
 * the goods body, and exposes that body through a getter. It declares no security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 查询店铺商品
 */
public class InPacketgetShopGoodsDetailsEntity extends CommonInPacket<InPacketgetShopGoodsDetailsBody> {
    /*报文体*/
    private InPacketgetShopGoodsDetailsBody responsebody;

    public InPacketgetShopGoodsDetailsEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetShopGoodsDetailsBody getResponsebody() {
        return responsebody;
    }
}
