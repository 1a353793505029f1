/*
 * Request body for authCreditPay: a fixed function name plus twelve caller-set strings covering
 * login, card, password, authorization and location details.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 信用卡授权开通
 */
public class OutPacketauthCreditPayEntity extends Requestbody {

    /**
     * Final with no setter; getFunctionName always returns this value.
     */
    private final String functionName = "authCreditPay";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * None of these fields has a default, so any left unset stays null in the request object.
     */
    private String loginID;
    /**
     * The field and its accessors use the spelling cradSeq; renaming one without the others splits
     * the property.
     */
    private String cradSeq;
    private String password;
    private String type;
    /**
     * authType and authCode are separate; no check here ties a given authType to the presence of
     * authCode.
     */
    private String authType;
    private String authCode;
    /**
     * coord, city, zone, province, locateSource and address are independent strings; nothing here
     * keeps them consistent, so a caller changing coord must also update the text fields itself.
     */
    private String coord;
    private String city;
    private String zone;
    private String province;
    private String locateSource;
    private String address;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCradSeq() {
        return cradSeq;
    }

    public void setCradSeq(String cradSeq) {
        this.cradSeq = cradSeq;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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
