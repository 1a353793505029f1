/*
 * Represents one fee-detail entry in the split-profit breakdown. Each SplitProfitTransListBody
 * holds a list of these, and each entry can in turn hold a further untyped feeDetailList. It
 * carries trans-prefixed fields named like those on SplitProfitTransListBody, plus fee
 * description, amount, count and fee split-profit amount, all as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import java.io.Serializable;
import java.util.List;

/**
 * FeeDetailListBody
 */
public class FeeDetailListBody implements Serializable {

    /**
     * The list is typed as List<Object>, so nothing here fixes the element type, and callers must
     * check each element's runtime type before casting.
     */
    private List<Object> feeDetailList;
    private String transDesc;
    private String transAmount;
    private String transCount;
    private String transSplitProfitAmount;
    private String feeDesc;
    /**
     * Amounts and counts are strings, so parse them before summing and handle null or non-numeric
     * text.
     */
    private String feeAmount;
    private String feeCount;
    private String feeSplitProfitAmount;

    public List<Object> getFeeDetailList() {
        return feeDetailList;
    }

    public void setFeeDetailList(List<Object> feeDetailList) {
        this.feeDetailList = feeDetailList;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public void setTransDesc(String transDesc) {
        this.transDesc = transDesc;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransCount() {
        return transCount;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    public String getTransSplitProfitAmount() {
        return transSplitProfitAmount;
    }

    public void setTransSplitProfitAmount(String transSplitProfitAmount) {
        this.transSplitProfitAmount = transSplitProfitAmount;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getFeeCount() {
        return feeCount;
    }

    public void setFeeCount(String feeCount) {
        this.feeCount = feeCount;
    }

    public String getFeeSplitProfitAmount() {
        return feeSplitProfitAmount;
    }

    public void setFeeSplitProfitAmount(String feeSplitProfitAmount) {
        this.feeSplitProfitAmount = feeSplitProfitAmount;
    }
}
