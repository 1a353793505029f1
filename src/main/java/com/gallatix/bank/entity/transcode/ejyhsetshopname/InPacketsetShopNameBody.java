package com.gallatix.bank.entity.transcode.ejyhsetshopname;

/**
 * 设置店铺名称
 */
public class InPacketsetShopNameBody {
}
