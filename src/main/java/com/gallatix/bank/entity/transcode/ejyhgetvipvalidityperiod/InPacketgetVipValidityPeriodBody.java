/*
 * Response body for the getVipValidityPeriod call: six string fields filled through setters and
 * read back unchanged, with no parsing or checks.
 */
package com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod;

import java.io.Serializable;

public class InPacketgetVipValidityPeriodBody implements Serializable {

    /**
     * The end time stays a raw string, so comparing it with the current time requires parsing it
     * in the caller.
     */
    private String vipEndTime;
    private String memberCode;
    /**
     * The switch is a string, not a boolean, so callers compare it against the expected text
     * value; it is null until set.
     */
    private String sysIndustrySwitch;
    private String encourageVIPDesc;
    private String rateVIPDesc;
    private String vipUrl;

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public String getRateVIPDesc() {
        return rateVIPDesc;
    }

    public void setRateVIPDesc(String rateVIPDesc) {
        this.rateVIPDesc = rateVIPDesc;
    }

    public String getEncourageVIPDesc() {
        return encourageVIPDesc;
    }

    public void setEncourageVIPDesc(String encourageVIPDesc) {
        this.encourageVIPDesc = encourageVIPDesc;
    }

    public String getSysIndustrySwitch() {
        return sysIndustrySwitch;
    }

    public void setSysIndustrySwitch(String sysIndustrySwitch) {
        this.sysIndustrySwitch = sysIndustrySwitch;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
