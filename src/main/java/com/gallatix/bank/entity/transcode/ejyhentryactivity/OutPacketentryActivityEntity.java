/*
 * Extends Requestbody with an activity type, a member code and the constant function name
 * entryActivity. The two data fields have package-private access, so classes in the same package
 * can read or set them without going through the getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhentryactivity;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 传入活动信息
 */
public class OutPacketentryActivityEntity extends Requestbody {
    /*活动类型*/
    String activityType;
    /*用户登录码*/
    String memberCode;
    /*方法名*/
    private final String functionName = "entryActivity";

    public String getFunctionName() {
        return functionName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
