/*
 * Gathers four independent text values under a fixed function name that overrides getFunctionName
 * from Requestbody. None of the setters validate or trim input, so empty strings and nulls are
 * stored exactly as given.
 */
package com.gallatix.bank.entity.transcode.ejyhobtainmerchantsub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获取子商户
 */
public class OutPacketobtainMerchantSubEntity extends Requestbody {

    /**
     * Final and initialised with a constant, so every instance returns the same name and it cannot
     * be changed after construction.
     */
    private final String functionName = "obtainMerchantSub";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    private String industryId;
    private String city;
    private String memberCode;
    /**
     * Held as text rather than a boolean, so whatever values callers use pass through unchanged;
     * null until set.
     */
    private String wisdomSwitch;

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getWisdomSwitch() {
        return wisdomSwitch;
    }

    public void setWisdomSwitch(String wisdomSwitch) {
        this.wisdomSwitch = wisdomSwitch;
    }
}
