package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

/**
 * 保存店铺商品
 */
public class InPacketaddGoodsDetailsBody {
}
