/*
 * Holds one order row. The two amount fields pass through MoneyUtil on the way in and out,
 * toRequest when set and toShow when read, while every other field is stored and returned
 * unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.utils.money.MoneyUtil;

public class Detail {
    private String billNo;//订单号
    private String payerName;//付款人
    private String detailsCnt;//数量
    private String billStatus;
    /**
     * Public, unlike the other fields, so a direct assignment skips the toRequest step in the
     * setter while the getter still applies toShow. Direct writes must therefore already be in the
     * stored form.
     */
    public String payAmount;//实付
    private String orderDesc;//订单备注
    private String createTime;//时间
    private String orderAmount;//收银金额

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getDetailsCnt() {
        return detailsCnt;
    }

    public void setDetailsCnt(String detailsCnt) {
        this.detailsCnt = detailsCnt;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    /**
     * Converts on every call rather than caching. It passes the field on even when it was never
     * set, so the result then depends on how toShow treats that input.
     */
    public String getPayAmount() {
        return MoneyUtil.toShow(payAmount).toString();
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = MoneyUtil.toRequest(payAmount).toString();
    }

    public String getOrderAmount() {
        return MoneyUtil.toShow(orderAmount).toString();
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = MoneyUtil.toRequest(orderAmount).toString();
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
