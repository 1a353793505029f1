/*
 * Builds the reset-login-password request. It holds a login ID, the new password and the same six
 * location fields as the register request, all as Strings with no checks. The function name is
 * fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhresetmemberpwd;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重置登录密码请求，functionName 固定为 resetMemberPwd。
 */
public class OutPacketresetMemberPwdEntity extends Requestbody {
    /**
     * A final instance field with no setter, so every instance reports resetMemberPwd.
     */
    private final String functionName = "resetMemberPwd";
    private String loginID;
    /**
     * The password is held as a plain String field and can be read back through getPwd.
     */
    private String pwd;
    /**
     * Starts the coord-through-address location group that OutPacketregisterEntity also has.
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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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
