/*
 * Carries a single member code under a fixed function name, inheriting everything else from
 * Requestbody; the code stays null until setMemberCode runs and is stored without any check.
 */
package com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 交易类|磁条卡刷卡记录列表
 */
public class OutPacketmagneticStripeRecordListEntity extends Requestbody {

    /**
     * Instance field with a literal initialiser, so every object reports the same name and nothing
     * can reassign it.
     */
    private final String functionName = "magneticStripeRecordList";

    @Override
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
