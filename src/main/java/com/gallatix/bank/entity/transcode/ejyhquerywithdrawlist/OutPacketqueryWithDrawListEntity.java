/*
 * Holds an identifier and a page number under the constant function name returned by
 * getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 交易类|查询提现记录
 */
public class OutPacketqueryWithDrawListEntity extends Requestbody {

    private final String functionName = "queryWithDrawList";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Both fields lack an access modifier, so any class in this package can read or write them
     * directly, bypassing the setters; pageNumber is text and is not checked as numeric.
     */
    String loginID;
    String pageNumber;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
