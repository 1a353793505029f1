package com.gallatix.bank.entity.transcode.ejyhmedalinit;

/**
 * 未获得的勋章。
 */
public class NotGetMedalListBean {
    private String medalImg;
    private String medalName;
    private String desc;
    private String validity;

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
