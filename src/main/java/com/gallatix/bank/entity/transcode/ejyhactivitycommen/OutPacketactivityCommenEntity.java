/*
 * Request body for the activityCommen function. It adds a comment text, a province and city, a
 * member code and an activity number to the fields inherited from Requestbody. The function name
 * is fixed and has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhactivitycommen;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketactivityCommenEntity extends Requestbody {

    public String getFunctionName(){
        return functionName;
    }
    /**
     * Final with an initializer, so every instance reports the same function name.
     */
    private final String functionName = "activityCommen";
    /** 评论内容 */
    String commenDesc;

    /** 省 **/
    String province;

    /** 市 **/
    String city;

    /**
     * Package-private like the other data fields, so classes in this package can reach them
     * without the accessors.
     */
    String memberCode;

    String activityNo;

    public String getCommenDesc() {
        return commenDesc;
    }

    public void setCommenDesc(String commenDesc) {
        this.commenDesc = commenDesc;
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

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }
}
