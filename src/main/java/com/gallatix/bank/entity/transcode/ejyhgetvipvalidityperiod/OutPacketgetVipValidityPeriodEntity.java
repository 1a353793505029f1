/*
 * Request packet for the getVipValidityPeriod call: a fixed, final function name and the member
 * code whose VIP period is requested, stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetVipValidityPeriodEntity extends Requestbody{


    /**
     * functionName : getVipValidityPeriod
     */

    private final String functionName= "getVipValidityPeriod";

    public String getFunctionName() {
        return functionName;
    }

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
