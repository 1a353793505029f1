/*
 * Request packet for the getVerifyCodeByCard call: callers fill the bill, payer, fee-type and card
 * fields through setters, and the function name comes from a final field that has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetVerifyCodeByCardEntity extends Requestbody{

    /**
     * functionName : getVerifyCodeByCard
     */

    private final String functionName= "getVerifyCodeByCard";

    public String getFunctionName() {
        return functionName;
    }

//    payerCode-付款方代码
//    feeType-费率类型

    private String billNo;
    private String payerCode;
    private String feeType;
    private String cardSeq;
    private String cardNo;
    private String orgNo;
    private String cardHolder;
    private String identity;
    private String validate;
    private String cvv2;
    private String reservedMobile;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayerCode() {
        return payerCode;
    }

    public void setPayerCode(String payerCode) {
        this.payerCode = payerCode;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getCvv2() {
        return cvv2;
    }

    /**
     * The CVV2 value is held as an ordinary string for the life of this object and the getter
     * returns it unchanged.
     */
    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getReservedMobile() {
        return reservedMobile;
    }

    public void setReservedMobile(String reservedMobile) {
        this.reservedMobile = reservedMobile;
    }
}
