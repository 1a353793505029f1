/*
 * Builds the register request. It holds a fixed function name and sixteen String fields that the
 * caller fills through setters: account data, a captcha code, device and contact numbers, a
 * signature string, an agreement number, and a block of location fields. No field is checked,
 * trimmed or given a default here, so any field left unset stays null on the object that is sent.
 */
package com.gallatix.bank.entity.transcode.ejyhregister;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 注册请求，functionName 固定为 register。
 */
public class OutPacketregisterEntity extends Requestbody {
    /**
     * A final instance field with no setter, so every instance reports register.
     */
    private final String functionName = "register";
    private String mobile;
    /**
     * The password is held as an ordinary String field, readable back through getLoginPwd for as
     * long as the object lives.
     */
    private String loginPwd;
    private String createChannel;
    private String introducer;
    /**
     * Any pairing between the captcha code and another request is not checked in this class.
     */
    private String captchaCode;
    private String simNum;
    private String contactNum;
    /**
     * Stored verbatim; this class neither computes nor checks the signature.
     */
    private String signatureStr;
    private String queryType;
    private String sex;
    private String agreementNo;
    /**
     * The six fields from coord through address form a location group with the same names and
     * types as the one in OutPacketresetMemberPwdEntity.
     */
    private String coord;
    private String city;
    private String zone;
    private String province;
    /**
     * A free-form String; no set of allowed values is enforced here.
     */
    private String locateSource;
    private String address;

    public String getFunctionName() {
        return functionName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public void setCreateChannel(String createChannel) {
        this.createChannel = createChannel;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getSignatureStr() {
        return signatureStr;
    }

    public void setSignatureStr(String signatureStr) {
        this.signatureStr = signatureStr;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLocateSource() {
        return locateSource;
    }

    public void setLocateSource(String locateSource) {
        this.locateSource = locateSource;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
