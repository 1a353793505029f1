/*
 * Request body for getBankBranchList: a fixed function name and three string ids for province,
 * city and bank that the caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询开户支行
 */
public class OutPacketgetBankBranchListEntity extends Requestbody {

    /**
     * Instance field with no setter, so every request of this class reports the same function
     * name.
     */
    private final String functionName = "getBankBranchList";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * All three ids are strings and stay null until set; nothing here ties a city to its province.
     */
    private String provinceId;
    private String cityId;
    private String bankId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
