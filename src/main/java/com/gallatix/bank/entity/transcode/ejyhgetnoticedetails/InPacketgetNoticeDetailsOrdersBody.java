/*
 * Body of a single notice: title, time and content as plain strings with no format checks, so time
 * stays exactly as received and is never turned into a date type.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

/**
 * 消息详情应答报文体。
 */
public class InPacketgetNoticeDetailsOrdersBody {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
