/*
 * Holds one custom store product: a name, a price, an icon name, an optional picture URL and a
 * drawable id. Both constructors set the same up_iconde drawable and leave picUrl null, so a
 * picture URL must be set separately through setPicUrl.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

public class StoreCustomEntity {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    String picUrl;
    String iconName;
    String productName;

    public StoreCustomEntity(String productName, String icon, String price) {
        this.productName = productName;
        this.iconName = icon;
        this.price = price;
        defaultPicId = R.drawable.up_iconde;
    }

    public StoreCustomEntity(String productName, String price) {
        this.productName = productName;
        // Without an icon argument, iconName is filled from a string resource read through the
        // application instance, so BankApp.getApp() must already return a live app when this
        // constructor runs.
        this.iconName = BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default);
        this.price = price;
        defaultPicId = R.drawable.up_iconde;
    }

    String price;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    int defaultPicId;

    public int getDefaultPicId() {
        return defaultPicId;
    }

    public void setDefaultPicId(int defaultPicId) {
        this.defaultPicId = defaultPicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
