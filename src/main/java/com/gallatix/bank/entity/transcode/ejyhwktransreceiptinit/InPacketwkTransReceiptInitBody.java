/*
 * Serializable holder for a tips string, a list of TransTypeListBean and a list of
 * TransRateListBean. The setters keep the given list references, so later changes the caller makes
 * to those lists show through the getters.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransreceiptinit;

import java.io.Serializable;
import java.util.List;

public class InPacketwkTransReceiptInitBody implements Serializable {

    private String tips;
    private List<TransTypeListBean> transTypeList;
    private List<TransRateListBean> transRateList;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<TransTypeListBean> getTransTypeList() {
        return transTypeList;
    }

    public void setTransTypeList(List<TransTypeListBean> transTypeList) {
        this.transTypeList = transTypeList;
    }

    public List<TransRateListBean> getTransRateList() {
        return transRateList;
    }

    public void setTransRateList(List<TransRateListBean> transRateList) {
        this.transRateList = transRateList;
    }

}
