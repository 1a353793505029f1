/*
 * Body of the shop goods query reply: a list of Good items, reusing the Good type from the
 * add-goods-details package. It stays null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import java.util.List;

/**
 * 查询店铺商品
 */
public class InPacketgetShopGoodsDetailsBody {
    private List<Good> goodsList;

    public List<Good> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Good> goodsList) {
        this.goodsList = goodsList;
    }
}
