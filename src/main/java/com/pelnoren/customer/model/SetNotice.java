/*
 * Serializable bean for one notice: its id, the id of the channel it belongs to, a title and
 * content. All four fields start null, and nothing ties channelId to an actual channel.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 渠道公告
 */
public class SetNotice implements Serializable {
    private Long noticeId;
    private Long channelId;
    private String noticeTitle;
    /**
     * Content is stored as received; nothing here fixes whether it is plain text or markup.
     */
    private String noticeContent;

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
