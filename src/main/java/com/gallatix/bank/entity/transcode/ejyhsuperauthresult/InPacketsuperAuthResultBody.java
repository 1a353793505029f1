/*
 * Holds the two strings of the superAuthResult reply, result and refuseMsg, with plain accessors;
 * neither value is validated or given a default.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import java.io.Serializable;

/**
 * 应答报文体：高级实名认证的审核结果码与未通过原因
 */
public class InPacketsuperAuthResultBody implements Serializable {

    private String result;
    private String refuseMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }
}
