/*
 * One page of transaction records, with summary totals and a list of type filters. The total
 * amount, count and page count are strings, so callers doing paging or sums must parse them first.
 * The two lists start null, and the setters keep the caller's references.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

import java.util.List;

public class InPacketwkTransRecordBody {

    private String totalTransAmount;// 总交易金额
    private String totalCount;// 总交易笔数
    private String totalPage;// 总页数

    /**
     * Elements are TransTypeBean, whose own transRecordList field is a single String, not a list.
     */
    private List<TransTypeBean> transTypeList;// 交易类型筛选列表
    private List<TransRecordBean> transRecordList;// 交易记录列表

    public String getTotalTransAmount() {
        return totalTransAmount;
    }

    public void setTotalTransAmount(String totalTransAmount) {
        this.totalTransAmount = totalTransAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<TransTypeBean> getTransTypeList() {
        return transTypeList;
    }

    public void setTransTypeList(List<TransTypeBean> transTypeList) {
        this.transTypeList = transTypeList;
    }

    public List<TransRecordBean> getTransRecordList() {
        return transRecordList;
    }

    public void setTransRecordList(List<TransRecordBean> transRecordList) {
        this.transRecordList = transRecordList;
    }
}
