/*
 * Builds the reset-special-login-way request. It holds a numeric member code, a type string and a
 * fingerPwd string; the function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhresetspecialloginway;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重置特殊登录方式（手势密码）请求，functionName 固定为 resetSpecialLoginWay。
 */
public class OutPacketresetSpecialLoginWayEntity extends Requestbody {
    private final String functionName = "resetSpecialLoginWay";
    /**
     * A primitive long, so it reads 0 until setMemberCode is called.
     */
    private long memberCode;
    /**
     * A free-form String; no allowed values are enforced in this class.
     */
    private String type;
    /**
     * Stored and returned exactly as set; no hashing or encoding happens here.
     */
    private String fingerPwd;

    public String getFunctionName() {
        return functionName;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFingerPwd() {
        return fingerPwd;
    }

    public void setFingerPwd(String fingerPwd) {
        this.fingerPwd = fingerPwd;
    }
}
