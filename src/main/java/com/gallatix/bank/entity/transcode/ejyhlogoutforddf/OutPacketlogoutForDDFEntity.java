/*
 * Request body for logoutForDDF, extending Requestbody. Alongside the fixed function name it
 * carries a system type, a version, a member code and six location strings. All of them are
 * strings with plain getters and setters, none validated here.
 */
package com.gallatix.bank.entity.transcode.ejyhlogoutforddf;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：logoutForDDF
 */
public class OutPacketlogoutForDDFEntity extends Requestbody {

    private final String functionName = "logoutForDDF";

    /**
     * sysType and version are free strings passed on as set. This class checks no format or
     * allowed values.
     */
    private String sysType;
    private String version;
    /**
     * memberCode is a String here, while the login requests in this code hold it as a long. A
     * caller with a numeric code must convert it before setting it.
     */
    private String memberCode;
    /**
     * coord through address are optional location strings that stay null unless a caller sets
     * them.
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

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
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
