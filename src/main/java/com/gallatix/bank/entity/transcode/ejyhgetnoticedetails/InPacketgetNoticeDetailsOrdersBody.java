package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

/**
 * 消息详情应答报文体。
 */
public class InPacketgetNoticeDetailsOrdersBody {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
