/*
 * Response body holding one text field, orderNo, stored and returned unchanged by its setter and
 * getter.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

/**
 * 点刻收款提交
 */
public class InPacketquickReceiveSubBody {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
