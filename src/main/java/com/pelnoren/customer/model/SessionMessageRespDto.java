/*
 * Serializable bean for one message in a session: ids, sender and robot display data, send, recall
 * and read times, a media link and content. Values are stored and returned as is. Nothing checks
 * that messageDirection and messageType hold one of the documented letters, so an unexpected code
 * passes through unchanged.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 会话消息。messageDirection：C 客户发出，U 客服发出，R 机器人，S 系统；messageType：T 文本，I 图片，F 文件，V 视频，R 撤回
 */
public class SessionMessageRespDto implements Serializable {
    /**
     * The numeric id and the String messageId are independent fields; nothing here keeps them in
     * step.
     */
    private Long id;
    private String messageId;
    private String sessionId;
    private Long customerId;
    private Long customerChannelId;
    private Long companyId;
    private String messageDirection;
    private String messageType;
    /**
     * Boxed Integer, so null means unset; the status values are not defined in this class.
     */
    private Integer messageStatus;
    private Long senderId;
    private String senderNickname;
    private String senderAvatar;
    /**
     * sendTime, recallTime and readTime are boxed Longs that stay null until set; this class fixes
     * neither their unit nor their epoch.
     */
    private Long sendTime;
    private Long recallTime;
    private Long readTime;
    /**
     * bindId, robotName and robotAvatar share names with fields of SetRobotRespDto, but nothing
     * here copies values between the two.
     */
    private Long bindId;
    private String robotName;
    private String robotAvatar;
    /**
     * Stored as received; no URL parsing happens in this class.
     */
    private String mediaUrl;
    private String messageContent;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerChannelId() {
        return customerChannelId;
    }

    public void setCustomerChannelId(Long customerChannelId) {
        this.customerChannelId = customerChannelId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the raw code letter. Compare it with "C".equals(dto.getMessageDirection()), which
     * also handles null, rather than with ==.
     */
    public String getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(String messageDirection) {
        this.messageDirection = messageDirection;
    }

    /**
     * Compare the same way, for example "I".equals(dto.getMessageType()); a null type matches none
     * of the letters.
     */
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Integer getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(Integer messageStatus) {
        this.messageStatus = messageStatus;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Long getRecallTime() {
        return recallTime;
    }

    public void setRecallTime(Long recallTime) {
        this.recallTime = recallTime;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public Long getBindId() {
        return bindId;
    }

    public void setBindId(Long bindId) {
        this.bindId = bindId;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getRobotAvatar() {
        return robotAvatar;
    }

    public void setRobotAvatar(String robotAvatar) {
        this.robotAvatar = robotAvatar;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
