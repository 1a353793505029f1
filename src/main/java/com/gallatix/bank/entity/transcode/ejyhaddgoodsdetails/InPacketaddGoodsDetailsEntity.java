/*
 * Reply wrapper for addGoodsDetails; the constructor passes the JSON to CommonInPacket, and
 * getResponsebody returns a field this class never assigns itself.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 保存店铺商品
 */
public class InPacketaddGoodsDetailsEntity extends CommonInPacket<InPacketaddGoodsDetailsBody> {
    /*报文体*/
    private InPacketaddGoodsDetailsBody responsebody;

    public InPacketaddGoodsDetailsEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketaddGoodsDetailsBody getResponsebody() {
        return responsebody;
    }
}
