/*
 * Request body for the activityCommenMember function, which adds only a member code and an
 * activity number to Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhactivitycommenmember;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketactivityCommenMemberEntity extends Requestbody {

    public String getFunctionName(){
        return functionName;
    }
    /**
     * Fixed for every instance; getFunctionName is the only member that reads it.
     */
    private final String functionName = "activityCommenMember";
    String memberCode;

    String activityNo;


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
