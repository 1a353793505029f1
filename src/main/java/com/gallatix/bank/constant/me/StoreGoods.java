/*
 * Lists the store goods a user can add, each with a string code, an icon drawable id, a name
 * resource id and a price string. Every constant gets the same default price resource, and its
 * name is resolved in the constructor, both during enum initialization, so BankApp.getApp() must
 * return the application by then. getStore and getStoreByIconId scan values() in declaration order
 * and return the first match or null.
 */
package com.gallatix.bank.constant.me;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

public enum StoreGoods {

    StoreAddBase1Loan("101", R.drawable.up_icon1, R.string.store_base_loan, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddBase2Transfer(
            "102", R.drawable.up_icon2, R.string.store_base_transfer, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddBase3Traffic("103",
            R.drawable.up_icon3, R.string.store_base_traffic, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddBase4Paycost("104", R.drawable.up_icon4,
            R.string.store_base_paycost, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddBase5Rent("105", R.drawable.up_icon5, R.string.store_base_rent,
            BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddFin1Amount("201", R.drawable.up_icon6, R.string.store_financial_amount, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreAddFin2Loan(
            "202", R.drawable.up_icon7, R.string.store_financial_loan, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)), StoreCustom("301", R.drawable.up_iconde,
            R.string.module_mystore_addgoods_top_text3, BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default));

    String goodCode = "";
    String text = "";
    int id = -1;
    String value = "";
    int strId = -1;

    /**
     * id holds the drawable id and strId the name resource. text is resolved from strId once,
     * here, and setStrId does not update it.
     */
    private StoreGoods(String goodCode, int id, int strId, String value) {
        this.goodCode = goodCode;
        this.id = id;
        this.strId = strId;
        this.text = BankApp.getApp().getResources().getString(strId);
        this.value = value;
    }

    public String getText() {
        return text;
    }

    /**
     * These setters overwrite the shared constant for every caller in the process, and getStore
     * and getStoreByIconId match on the current goodCode and id.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStrId() {
        return strId;
    }

    public void setStrId(int id) {
        this.strId = id;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    /**
     * A null goodId matches nothing, since String.equals(null) is false, so the method returns
     * null; for example, "202" returns StoreAddFin2Loan.
     */
    public static StoreGoods getStore(String goodId) {
        for (StoreGoods i : StoreGoods.values()) {
            if (i.goodCode.equals(goodId)) {
                return i;
            }
        }
        return null;
    }

    public static StoreGoods getStoreByIconId(int iconId) {
        for (StoreGoods i : StoreGoods.values()) {
            if (i.id == iconId) {
                return i;
            }
        }
        return null;
    }
}
