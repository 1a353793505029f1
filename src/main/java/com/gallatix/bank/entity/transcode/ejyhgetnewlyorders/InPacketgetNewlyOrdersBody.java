/*
 * Holds the newly-orders reply: totals for the shop plus a list of Detail rows. The two total
 * amount fields are converted by MoneyUtil.toRequest when set and by toShow when read, the same
 * scheme Detail uses for its amounts. Counts, IDs and the list are stored as given.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class InPacketgetNewlyOrdersBody {
    /**账号*/
    private String loginID;
    /**商户id*/
    private String shopId;
    /**总计收银金额*/
    private String totalAmount;
    /**订单数*/
    private String totalCnt;
    /**总计商品数*/
    private String totalDetails;
    /**总金额*/
    private String totalPayAmount;
    /**订单列表*/
    private List<Detail> orderDetails;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * A value that was set is read back through toRequest and then toShow. The string returned is
     * whatever that round trip gives, not necessarily the one passed in.
     */
    public String getTotalAmount() {
        return MoneyUtil.toShow(totalAmount).toString();
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = MoneyUtil.toRequest(totalAmount).toString();
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getTotalDetails() {
        return totalDetails;
    }

    public void setTotalDetails(String totalDetails) {
        this.totalDetails = totalDetails;
    }

    public String getTotalPayAmount() {
        return MoneyUtil.toShow(totalPayAmount).toString();
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = MoneyUtil.toRequest(totalPayAmount).toString();
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<Detail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<Detail> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
