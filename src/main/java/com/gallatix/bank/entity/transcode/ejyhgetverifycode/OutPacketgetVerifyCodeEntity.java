/*
 * SMS verification code request: the function name is fixed at getVerifyCode, and the caller sets
 * four strings, loginID, mobile, scene and extain. None of them is checked or given a default, so
 * any field left unset stays null.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获取短信验证码请求，functionName 固定为 getVerifyCode。
 */
public class OutPacketgetVerifyCodeEntity extends Requestbody {
    private final String functionName = "getVerifyCode";
    private String loginID;
    /**
     * Kept as given; nothing here checks the number's length or characters.
     */
    private String mobile;
    /**
     * A free-form string whose accepted values are not defined in this class.
     */
    private String scene;
    private String extain;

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

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getExtain() {
        return extain;
    }

    public void setExtain(String extain) {
        this.extain = extain;
    }
}
