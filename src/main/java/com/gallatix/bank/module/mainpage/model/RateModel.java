/*
 * Plain holder that pairs a VIP link string with a description; the constructor sets both and
 * setters can replace either.
 */
package com.gallatix.bank.module.mainpage.model;

public class RateModel {
    private String vipUrl;
    private String desc;
    public RateModel(String vipUrl, String desc) {
        this.vipUrl = vipUrl;
        this.desc = desc;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
