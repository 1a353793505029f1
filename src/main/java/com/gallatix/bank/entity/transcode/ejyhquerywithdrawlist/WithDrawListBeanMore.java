/*
 * Couples one withdrawal record with a month title and month total, so a flat sequence of these
 * objects can carry each entry's month header data alongside it. The three values are set
 * independently; nothing ties monthTitle or monthTotalAmt to the month the wrapped record came
 * from, so the caller that fills them must keep them consistent.
 */
package com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist;

public class WithDrawListBeanMore {

    /**
     * Holds the record by reference; changes made to that record elsewhere show through getBean.
     */
    private InPacketqueryWithDrawListBody.MonthRecordListBean.WithDrawListBean bean;

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public String getMonthTotalAmt() {
        return monthTotalAmt;
    }

    public void setMonthTotalAmt(String monthTotalAmt) {
        this.monthTotalAmt = monthTotalAmt;
    }

    private String monthTitle;
    private String monthTotalAmt;

    public InPacketqueryWithDrawListBody.MonthRecordListBean.WithDrawListBean getBean() {
        return bean;
    }

    public void setBean(InPacketqueryWithDrawListBody.MonthRecordListBean.WithDrawListBean bean) {
        this.bean = bean;
    }
}
