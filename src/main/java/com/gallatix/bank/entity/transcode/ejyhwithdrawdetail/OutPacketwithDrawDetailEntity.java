/*
 * Request for one withdrawal's details, carrying loginID and withDrawNo under the fixed, final
 * function name withDrawDetail.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：withDrawDetail
 */
public class OutPacketwithDrawDetailEntity extends Requestbody {

    private final String functionName = "withDrawDetail";

    private String loginID;
    /**
     * The withdrawal number is stored as given and is not checked for null or format.
     */
    private String withDrawNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getWithDrawNo() {
        return withDrawNo;
    }

    public void setWithDrawNo(String withDrawNo) {
        this.withDrawNo = withDrawNo;
    }
}
