/*
 * One entry in the notice list: time, noticeId, content and title as plain strings. It is
 * Serializable so that the serializable list body holding it can be serialized.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import java.io.Serializable;
import java.util.List;

/**
 * NoticeIntroduction
 */
public class NoticeIntroduction implements Serializable {

    private String time;
    /**
     * The same field name that OutPacketgetNoticeDetailsOrdersEntity sends in its noticeId to ask
     * for one notice's details.
     */
    private String noticeId;
    private String content;
    private String title;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
