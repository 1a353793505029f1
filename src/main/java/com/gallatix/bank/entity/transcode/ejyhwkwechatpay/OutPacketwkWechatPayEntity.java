/*
 * Request body for wkWechatPay. getFunctionName returns that fixed name, and three settable fields
 * carry the member code, bill number and fee type. None has a default or a check, so unset fields
 * stay null. feeType shares its name with TransRateListBean.feeType.
 */
package com.gallatix.bank.entity.transcode.ejyhwkwechatpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwkWechatPayEntity extends Requestbody {

    private final String functionName = "wkWechatPay";

    private String memberCode;
    private String billNo;
    private String feeType;//费率类型

    @Override
    public String getFunctionName() {
        return this.functionName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

}
