/*
 * Holds four text inputs under the constant function name returned by its getFunctionName
 * override; every field stays null until its setter runs, and none is validated.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重要类|点刻初始化
 */
public class OutPacketquickReceiveInitEntity extends Requestbody {

    /**
     * Private final instance field with a literal initialiser, so each object returns the same
     * name and no setter can change it.
     */
    private final String functionName = "quickReceiveInit";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Flag held as text, so the caller's value convention passes through unchanged.
     */
    private String isOnlineEducation;
    private String jsJumpIn;
    private String loginID;
    private String fid;

    public String getJsJumpIn() {
        return jsJumpIn;
    }

    public void setJsJumpIn(String jsJumpIn) {
        this.jsJumpIn = jsJumpIn;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getIsOnlineEducation() {
        return isOnlineEducation;
    }

    public void setIsOnlineEducation(String isOnlineEducation) {
        this.isOnlineEducation = isOnlineEducation;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

}
