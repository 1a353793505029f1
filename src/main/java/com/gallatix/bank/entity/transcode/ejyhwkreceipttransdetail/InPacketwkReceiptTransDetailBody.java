/*
 * Plain data holder for one bill's detail: payer and card, amounts, status, dates and a nested
 * ProgressBar. Each field is read and written only through its own getter and setter pair, with no
 * checks, defaults or conversion, so every field stays null until it is set. Unlike the list
 * bodies in the other packages, this class does not declare Serializable.
 */
package com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail;

public class InPacketwkReceiptTransDetailBody {

    /**
     * Shares its name with the billNo field sent in OutPacketwkReceiptTransDetailEntity.
     */
    private String billNo;
    private String payType;// 支付方式
    private String payTypeName;// 支付方式名称
    private String payerName;// 付款人姓名
    private String payCardNo;// 交易卡号
    private String payBankOrgNo;// 卡号机构号
    private String payBankName;// 交易银行名称
    /**
     * Amounts are held as text exactly as set, so any arithmetic relating billAmount, feeValue and
     * onAcctAmount has to parse them first.
     */
    private String billAmount;// 订单金额
    private String feeValue;// 服务费
    private String onAcctAmount;// 到账金额
    /**
     * The class does not tie billStatus and billStatusDesc together; each setter changes only its
     * own field.
     */
    private String billStatus;// 订单状态
    private String billStatusDesc;// 订单状态描述

    /**
     * Both dates are plain strings, and no format is enforced here.
     */
    private String transTime;  // 交易日期
    private String onAcctDate; // 到账日期
    /**
     * ProgressBar is not imported, so it resolves to a type in this same package; it stays null
     * until setProgressBar is called.
     */
    private ProgressBar progressBar;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public String getPayBankOrgNo() {
        return payBankOrgNo;
    }

    public void setPayBankOrgNo(String payBankOrgNo) {
        this.payBankOrgNo = payBankOrgNo;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getOnAcctAmount() {
        return onAcctAmount;
    }

    public void setOnAcctAmount(String onAcctAmount) {
        this.onAcctAmount = onAcctAmount;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillStatusDesc() {
        return billStatusDesc;
    }

    public void setBillStatusDesc(String billStatusDesc) {
        this.billStatusDesc = billStatusDesc;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getOnAcctDate() {
        return onAcctDate;
    }

    public void setOnAcctDate(String onAcctDate) {
        this.onAcctDate = onAcctDate;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
