/*
 * Request body for getAssistContent: a fixed function name plus one upTimestamp string that the
 * caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhgetassistcontent;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：getAssistContent
 */
public class OutPacketgetAssistContentEntity extends Requestbody {

    private final String functionName = "getAssistContent";

    /**
     * Null unless set; no format is checked, so the request holds whatever text the caller passes.
     */
    private String upTimestamp;

    public String getFunctionName() {
        return functionName;
    }

    public String getUpTimestamp() {
        return upTimestamp;
    }

    public void setUpTimestamp(String upTimestamp) {
        this.upTimestamp = upTimestamp;
    }
}
