/*
 * Request packet extending Requestbody with the fixed function name feedBack and four settable
 * strings, content, ideaType, ideaDesc and loginID. Each is stored as given, with no length or
 * format checks.
 */
package com.gallatix.bank.entity.transcode.ejyhfeedback;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 请求报文：feedBack
 */
public class OutPacketfeedBackEntity extends Requestbody {

    private final String functionName = "feedBack";

    private String content;
    /**
     * Stored as any string; no allowed set of values is enforced for it here.
     */
    private String ideaType;
    private String ideaDesc;
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIdeaType() {
        return ideaType;
    }

    public void setIdeaType(String ideaType) {
        this.ideaType = ideaType;
    }

    public String getIdeaDesc() {
        return ideaDesc;
    }

    public void setIdeaDesc(String ideaDesc) {
        this.ideaDesc = ideaDesc;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
