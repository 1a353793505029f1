/*
 * Serializable holder for one visitor code, so it can travel in Bundle or Intent extras.
 */
package com.pelnoren.chat.model;

import java.io.Serializable;

/**
 * 进入客服会话时带入的访客信息：访客编号
 */
public class Information implements Serializable {

    private String customerCode;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
