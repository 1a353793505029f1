/*
 * Holds a member code under the fixed function name returned by getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybycertification;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重要类|查询实名认证
 */
public class OutPacketqueryByCertificationEntity extends Requestbody {

    private final String functionName = "queryByCertification";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Boxed Long, unlike the String member codes in the sibling entities, so it can be null and
     * unboxing it unset throws a NullPointerException.
     */
    private Long memberCode;

    public Long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Long memberCode) {
        this.memberCode = memberCode;
    }


}
