/*
 * Request body for the addCertification function. On top of Requestbody it gathers an area code
 * and contact number, location data, province, city and address, the login account, the real name,
 * the document number and its expiry, submission details, a chain record and the certification
 * channel. Every value is a plain string that is stored and returned unchanged, so any format or
 * presence check has to happen before the setters are called.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketaddCertificationEntity extends Requestbody {

    /**
     * Final with an initializer, so the name cannot differ between instances.
     */
    private final String functionName = "addCertification";

	/* 区号 */
    private String zone;

    /* 联系号码 */
    private String contactNum;

    /* GPS信息 **/
    private String coord;

    /* 定位源 **/
    private String locateSource;

    /* 省 */
    private String province;

    /* 市 */
    private String city;

    /* 联系地址 */
    private String address;

    /* 登录账号 */
    private String loginID;

    /* 企业/用户真实名称 */
    private String realName;

    /* 证件号码 */
    private String identyCode;

    /* 证件有效期 */
    private String identyExpire;

    /* 进件信息 */
    private String contactInfo;

    /* 区块链存证信息 */
    private String delta;

    /* 认证渠道 **/
    private String authChannel;


    /**
     * Returns the constant above; it is the only field here with no matching setter.
     */
    public String getFunctionName() {
        return functionName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    /**
     * The coordinates are kept as one string, and this class does no splitting or parsing of them.
     */
    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getLocateSource() {
        return locateSource;
    }

    public void setLocateSource(String locateSource) {
        this.locateSource = locateSource;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentyCode() {
        return identyCode;
    }

    public void setIdentyCode(String identyCode) {
        this.identyCode = identyCode;
    }

    /**
     * The expiry is a string, not a date, so setting it does no date validation.
     */
    public String getIdentyExpire() {
        return identyExpire;
    }

    public void setIdentyExpire(String identyExpire) {
        this.identyExpire = identyExpire;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    /**
     * The channel is free text; no set of allowed values is enforced here.
     */
    public String getAuthChannel() {
        return authChannel;
    }

    public void setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
    }
}
