/*
 * Request for one notice's details: the function name is fixed at getNoticeDetails, and the caller
 * supplies only noticeId, the same field that NoticeIntroduction carries in the notice list reply.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 消息详情请求，functionName 固定为 getNoticeDetails。
 */
public class OutPacketgetNoticeDetailsOrdersEntity extends Requestbody {
    private final String functionName = "getNoticeDetails";
    private String noticeId;

    public String getFunctionName() {
        return functionName;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
