/*
 * Holds the set-email-and-profile response body, which carries a single result string.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

/**
 * 完善资料：邮箱、真实姓名、密保问题应答报文体。
 */
public class InPacketsetEmailAndProBody {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
