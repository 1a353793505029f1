/*
 * Reply body for zeroFeeGatheringDetail. It carries the summary fields of one zero-fee collection
 * (amount, bank, card, type, times, reason and frozen status) and a list of progress steps. Every
 * scalar field is a string stored as given. The progress list holds ZeroFeeGatheringDetailBody
 * items rather than ProgressBar, although both types carry the same progress and statusDesc pair.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import java.util.List;

/**
 * 零手续费收款详情
 */
public class InPacketzeroFeeGatheringDetailBody {
    private String frozenStatusDesc;
    private String billAmount;
    private String orgNo;
    private String bankName;
    private String typeName;
    private String cardNo;
    private String createTime;
    /**
     * createTime and predictTime are text, so comparing them or working out a wait needs parsing
     * first.
     */
    private String predictTime;
    /**
     * reason and frozenStatusDesc are separate strings, and this class derives neither from the
     * other.
     */
    private String reason;
    /**
     * ZeroFeeGatheringDetailBody and ProgressBar are distinct classes with matching fields. A
     * List<ProgressBar> cannot be assigned here, so code reusing ProgressBar must convert each
     * item.
     */
    private List<ZeroFeeGatheringDetailBody> progressBar;

    public String getFrozenStatusDesc() {
        return frozenStatusDesc;
    }

    public void setFrozenStatusDesc(String frozenStatusDesc) {
        this.frozenStatusDesc = frozenStatusDesc;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ZeroFeeGatheringDetailBody> getProgressBar() {
        return progressBar;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getProgressBar.
     */
    public void setProgressBar(List<ZeroFeeGatheringDetailBody> progressBar) {
        this.progressBar = progressBar;
    }
}
