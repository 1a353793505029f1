/*
 * Reply body for submitting certification; result has a getter but no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

/**
 * 提交实名认证：result 为 "00" 时认证通过，"01" 时已提交待审核
 */
public class InPacketaddCertificationBody {
    private String result;

    public String getResult() {
        return result;
    }
}
