/*
 * Holds one company's chat-session settings as a mutable bean of nullable wrapper fields. These
 * are message texts for each stage of a conversation, plus the counts and durations stored beside
 * them. Every getter returns the stored value and every setter overwrites it without checks,
 * conversion or defaults, so every timing rule lives in whatever code reads these values. A new
 * instance has all fields null, and no call order is required.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * Every field is a String, Integer or Long, so Java serialization of an instance needs no other
 * types to be serializable.
 */
public class SetSessionRespDto implements Serializable {
    /**
     * setSessionId and companyId are Long, so an unset id is null; compare them with equals rather
     * than ==.
     */
    private Long setSessionId;
    private Long companyId;
    /**
     * Each message text is kept verbatim, and an empty string stays distinct from null. Whether
     * either one means "send nothing" is for the reader to decide.
     */
    private String welcomeMessage;
    private String offlineMessage;
    private String endMessage;
    private String dialogueTip;
    private String queueTip;
    private String queueMessage;
    /**
     * 排队人数
     */
    private Integer queueNum;
    private String queueOverMessage;
    /**
     * 排队时间，秒为单位
     */
    private Integer queueTime;
    /**
     * queueOverTime is a String, unlike the Integer queueNum and queueTime beside it. A reader
     * must parse it before comparing it with a number, and must handle text that is not numeric.
     */
    private String queueOverTime;
    /**
     * 用户无应答，机器人邀评时间，分钟为单位
     */
    private Integer customerReplyMin;
    /**
     * Units differ across the timing fields according to their comments: queueTime is in seconds
     * while the *Min fields are in minutes. For example, 120 in queueTime and 2 in
     * customerReplyMin describe the same span, so convert before comparing them.
     */
    private String customerReplyMessage;
    /**
     * 机器人主动结束时间，分钟为单位
     */
    private Integer customerOffMin;
    private String customerOffMessage;
    /**
     * 用户无应答，结束对话时间，分钟为单位
     */
    private Integer userCloseMin;
    private String userCloseMessage;
    /**
     * 人工无应答,超时提示
     */
    private Integer userReplyMin;
    private String userReplyMessage;
    /**
     * 等待客户回复时间
     */
    private Integer sessionResponseMin;
    /**
     * 转接服务是否开启,0未开启,1代表开启
     */
    private Integer transferFlag;
    /**
     * 转接次数，超过电脑端机器人回复；手机端转接人工
     */
    private Integer transferTimes;
    /**
     * 是否自动转接人工1是0否
     */
    private Integer transferAuto;
    /**
     * 人工不在线转接提示
     */
    private String transferMessage;
    /**
     * delStatus and the create and update fields are audit data supplied by the filler; nothing
     * here stamps ids or times automatically.
     */
    private Integer delStatus;
    private Long createId;
    private Long createTime;
    private Long updateId;
    private Long updateTime;

    public Long getSetSessionId() {
        return setSessionId;
    }

    public void setSetSessionId(Long setSessionId) {
        this.setSessionId = setSessionId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getOfflineMessage() {
        return offlineMessage;
    }

    public void setOfflineMessage(String offlineMessage) {
        this.offlineMessage = offlineMessage;
    }

    public String getEndMessage() {
        return endMessage;
    }

    public void setEndMessage(String endMessage) {
        this.endMessage = endMessage;
    }

    public String getDialogueTip() {
        return dialogueTip;
    }

    public void setDialogueTip(String dialogueTip) {
        this.dialogueTip = dialogueTip;
    }

    public String getQueueTip() {
        return queueTip;
    }

    public void setQueueTip(String queueTip) {
        this.queueTip = queueTip;
    }

    public String getQueueMessage() {
        return queueMessage;
    }

    public void setQueueMessage(String queueMessage) {
        this.queueMessage = queueMessage;
    }

    /**
     * 排队人数
     */
    public Integer getQueueNum() {
        return queueNum;
    }

    /**
     * 排队人数
     */
    public void setQueueNum(Integer queueNum) {
        this.queueNum = queueNum;
    }

    public String getQueueOverMessage() {
        return queueOverMessage;
    }

    public void setQueueOverMessage(String queueOverMessage) {
        this.queueOverMessage = queueOverMessage;
    }

    /**
     * 排队时间，秒为单位
     */
    public Integer getQueueTime() {
        return queueTime;
    }

    /**
     * 排队时间，秒为单位
     */
    public void setQueueTime(Integer queueTime) {
        this.queueTime = queueTime;
    }

    public String getQueueOverTime() {
        return queueOverTime;
    }

    public void setQueueOverTime(String queueOverTime) {
        this.queueOverTime = queueOverTime;
    }

    /**
     * 用户无应答，机器人邀评时间，分钟为单位
     */
    public Integer getCustomerReplyMin() {
        return customerReplyMin;
    }

    /**
     * 用户无应答，机器人邀评时间，分钟为单位
     */
    public void setCustomerReplyMin(Integer customerReplyMin) {
        this.customerReplyMin = customerReplyMin;
    }

    public String getCustomerReplyMessage() {
        return customerReplyMessage;
    }

    public void setCustomerReplyMessage(String customerReplyMessage) {
        this.customerReplyMessage = customerReplyMessage;
    }

    /**
     * 机器人主动结束时间，分钟为单位
     */
    public Integer getCustomerOffMin() {
        return customerOffMin;
    }

    /**
     * 机器人主动结束时间，分钟为单位
     */
    public void setCustomerOffMin(Integer customerOffMin) {
        this.customerOffMin = customerOffMin;
    }

    public String getCustomerOffMessage() {
        return customerOffMessage;
    }

    public void setCustomerOffMessage(String customerOffMessage) {
        this.customerOffMessage = customerOffMessage;
    }

    /**
     * 用户无应答，结束对话时间，分钟为单位
     */
    public Integer getUserCloseMin() {
        return userCloseMin;
    }

    /**
     * 用户无应答，结束对话时间，分钟为单位
     */
    public void setUserCloseMin(Integer userCloseMin) {
        this.userCloseMin = userCloseMin;
    }

    public String getUserCloseMessage() {
        return userCloseMessage;
    }

    public void setUserCloseMessage(String userCloseMessage) {
        this.userCloseMessage = userCloseMessage;
    }

    /**
     * 人工无应答,超时提示
     */
    public Integer getUserReplyMin() {
        return userReplyMin;
    }

    /**
     * 人工无应答,超时提示
     */
    public void setUserReplyMin(Integer userReplyMin) {
        this.userReplyMin = userReplyMin;
    }

    public String getUserReplyMessage() {
        return userReplyMessage;
    }

    public void setUserReplyMessage(String userReplyMessage) {
        this.userReplyMessage = userReplyMessage;
    }

    public Integer getSessionResponseMin() {
        return sessionResponseMin;
    }

    public void setSessionResponseMin(Integer sessionResponseMin) {
        this.sessionResponseMin = sessionResponseMin;
    }

    /**
     * transferFlag is an Integer, so besides 0 and 1 it may hold null or any other number, and the
     * getter returns it unchecked.
     */
    public Integer getTransferFlag() {
        return transferFlag;
    }

    public void setTransferFlag(Integer transferFlag) {
        this.transferFlag = transferFlag;
    }

    /**
     * 转接次数，超过电脑端机器人回复；手机端转接人工
     */
    public Integer getTransferTimes() {
        // Returns transferTimes unchanged; the limit it describes is applied by whatever reads it,
        // not here.
        return transferTimes;
    }

    /**
     * 转接次数，超过电脑端机器人回复；手机端转接人工
     */
    public void setTransferTimes(Integer transferTimes) {
        this.transferTimes = transferTimes;
    }

    /**
     * 是否自动转接人工
     */
    public Integer getTransferAuto() {
        // Returns the stored Integer without mapping it to a boolean, so null stays null and
        // values other than 0 and 1 pass through.
        return transferAuto;
    }

    /**
     * 是否自动转接人工
     */
    public void setTransferAuto(Integer transferAuto) {
        this.transferAuto = transferAuto;
    }

    public String getTransferMessage() {
        return transferMessage;
    }

    public void setTransferMessage(String transferMessage) {
        this.transferMessage = transferMessage;
    }

    public Integer getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(Integer delStatus) {
        this.delStatus = delStatus;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Stores the value as given; the time unit of createTime is whatever the caller used, and it
     * is never compared with updateTime here.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(Long updateId) {
        this.updateId = updateId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
