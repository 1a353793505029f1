package com.gallatix.bank.entity.transcode.ejyhsetshoptype;

/**
 * 设置店铺类型
 */
public class InPacketsetShopTypeBody {
}
