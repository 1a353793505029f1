/*
 * Holds fixed tables for the add-goods screens: two arrays of StoreGoods constants for base and
 * financial items, and the ascending price labels that both list adapters turn into PartButton
 * choices.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.constant.me.StoreGoods;

public class StoreAddGoodsConstant {

    public static final StoreGoods[] STORE_ADD_BASE_LIST = new StoreGoods[]{StoreGoods.StoreAddBase1Loan, StoreGoods.StoreAddBase2Transfer, StoreGoods.StoreAddBase3Traffic, StoreGoods.StoreAddBase4Paycost, StoreGoods.StoreAddBase5Rent};

    public static final StoreGoods[] STORE_ADD_FINANCIAL_LIST = new StoreGoods[]{StoreGoods.StoreAddFin1Amount, StoreGoods.StoreAddFin2Loan};

    public static final String[] PRICE_LIST = new String[]{"0.10", "1.00", "10.00", "100.00", "1000.00", "5000.00", "10000.00"};
}
