/*
 * Request data for the notice list, with the function name fixed to "getNoticeList". Callers set
 * the carousel flag, oemCode and member code.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

public class OutPacketgetNoticeListOrdersEntity {

    private String isCarousel;// 是否轮播  轮播：1 非轮播：0
    private String oemCode;
    private String memberCode;

    private final String functionName = "getNoticeList";

    /**
     * Unlike the two request bodies above that extend Requestbody, this class extends nothing, so
     * this is its own method rather than an override.
     */
    public String getFunctionName() {
        return functionName;
    }

    public String getIsCarousel() {
        return isCarousel;
    }

    public void setIsCarousel(String isCarousel) {
        this.isCarousel = isCarousel;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
