package com.gallatix.bank.entity.transcode.ejyhmycustomer;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 我的客户请求，functionName 固定为 myCustomer。
 */
public class OutPacketmyCustomerEntity extends Requestbody {
    private final String functionName = "myCustomer";
    private String currentMaxCustomerId;
    private String pageNo;
    private String pageSize;

    public String getFunctionName() {
        return functionName;
    }

    public String getCurrentMaxCustomerId() {
        return currentMaxCustomerId;
    }

    public void setCurrentMaxCustomerId(String currentMaxCustomerId) {
        this.currentMaxCustomerId = currentMaxCustomerId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
