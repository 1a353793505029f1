/*
 * Holds the body of an electronic voucher image reply: the Base64 image value, conversion time,
 * product name and barcode value. All four are Strings behind plain getters and setters, with no
 * checks or conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhintegralimg;

public class InPacketintegralImgBody {
   //电子券转换的位图文件 图片Base64编码值
    private String aLiYunimgUrl;
    //电子券转换时间
    private String convertTime;
    //积分商品名称
    private String convertName;
    //电子券条码值
    private String convertBtoName;

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    /**
     * These accessors capitalize the field's leading letter (ALiYunimgUrl), so their names differ
     * from the field name aLiYunimgUrl.
     */
    public String getALiYunimgUrl() {
        return aLiYunimgUrl;
    }

    public void setALiYunimgUrl(String aLiYunimgUrl) {
        this.aLiYunimgUrl = aLiYunimgUrl;
    }

    public String getConvertName() {
        return convertName;
    }

    public void setConvertName(String convertName) {
        this.convertName = convertName;
    }

    public String getConvertBtoName() {
        return convertBtoName;
    }

    public void setConvertBtoName(String convertBtoName) {
        this.convertBtoName = convertBtoName;
    }
}
