/*
 * Request body for login, extending Requestbody. Alongside the fixed function name it carries the
 * login ID, mobile number, password, creation channel and six location strings. Every field is a
 * String with a plain getter and setter. This class checks none of them, so an unset field stays
 * null.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 登录请求，functionName 固定为 login。
 */
public class OutPacketloginEntity extends Requestbody {
    private final String functionName = "login";
    /**
     * loginID and mobile are independent fields. This class neither requires one of them nor
     * chooses between them.
     */
    private String loginID;
    private String mobile;
    /**
     * The password string is stored and returned exactly as set. This class applies no hashing or
     * encoding to it.
     */
    private String loginPwd;
    private String createChannel;
    /**
     * The six location fields, from coord to address, are optional free strings that stay null
     * unless a caller sets them.
     */
    private String coord;
    private String city;
    private String zone;
    private String province;
    private String locateSource;
    private String address;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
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
