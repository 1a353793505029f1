/*
 * Request packet for the getUserTermFeeInfoForMcc call, carrying a fixed function name and a
 * settable member code; unlike its sibling packets it extends no base request class.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc;

/**
 * 类描述：获取用户费率信息By mcc
 */
public class OutPacketgetUserTermFeeInfoForMccEntity{

    /**
     * functionName : getUserTermFeeInfoForMcc
     */

    private final String functionName= "getUserTermFeeInfoForMcc";

    private String memberCode;


    public String getFunctionName() {
        return functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
