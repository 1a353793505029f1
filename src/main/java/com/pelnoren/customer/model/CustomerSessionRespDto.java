/*
 * Carries one customer-service chat session as a plain mutable bean: its identifiers, the
 * customer's profile, where the session came from, the assigned agent, timestamps, closing and
 * evaluation results, and queue and transfer bookkeeping. The class holds no logic. Each private
 * field has a getter and a setter that read or replace it directly, with no validation, defaults
 * or conversion. Every numeric field is a wrapper type, so a new instance reports null everywhere,
 * and null is how "not set" differs from zero. It implements Serializable, so any list stored in
 * questionIds must itself be serializable for instances to be written out.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are plain and unsynchronized, so an instance shared across threads needs outside locking
 * around its setters.
 */
public class CustomerSessionRespDto implements Serializable {

    /**
     * Numeric record id. It is kept apart from the three String session identifiers below, and no
     * code here relates them.
     */
    private Long id;
    /**
     * sessionMainId, sessionId and sessionPid are independent strings. The class neither derives
     * one from another nor checks that they agree, so whoever fills the object must set each one.
     */
    private String sessionMainId;
    private String sessionId;
    private String sessionPid;
    /**
     * sessionType and beforeType are raw Integer codes with no range enforced. Changing
     * sessionType does not touch beforeType.
     */
    private Integer sessionType;
    private Integer beforeType;

    /**
     * 企业id
     */
    private Long companyId;
    /**
     * 客户id
     */
    private Long customerId;
    /**
     * 客户所属渠道id
     */
    private Long customerChannelId;
    /**
     * 客户编号
     */
    private String customerNo;
    /**
     * Customer profile values are stored exactly as given: not trimmed, validated or masked, and
     * each may be null.
     */
    private String customerAvatar;
    private String customerNickname;
    private String customerTel;
    private String customerEmail;
    /**
     * customerLevel is an Integer code whose range this class does not restrict.
     */
    private Integer customerLevel;
    /**
     * 来源渠道id
     */
    private Long sourceChannelId;

    /**
     * sourceChannelName is not looked up from sourceChannelId by any code here, so both must be
     * set together to stay consistent.
     */
    private String thirdId;
    private String sourceChannelName;
    /**
     * Terminal, region and IP values are plain strings stored without parsing, so sourceIp is not
     * checked for address format.
     */
    private  String sourceTerminal;
    private  String sourceTerminalInfo;
    private  String sourceProvince;
    private  String sourceCity;
    private String  sourceIp;

    /**
     * 当前会话接待客服id
     */
    private Long consultId;

    /**
     * 当前会话接待客服id
     */
    private Long userId;

    /**
     * userName sits beside consultId and userId, which carry the same description above yet are
     * two separate fields. Setting one leaves the others untouched.
     */
    private String userName;
    /**
     * 会话开始时间
     */
    private Long beginTime;
    /**
     * 分配客服时间
     */
    private Long allotTime;
    /**
     * 会话结束时间
     */
    private Long closureTime;
    /**
     * 会话关闭原因,1-正常关闭，2-超时关闭，3-转移会话关闭
     */
    private Integer closureReason;
    /**
     * 用户评价结果 1-非常满意 2-满意 3-一般 4-不太满意 5-非常差
     */
    private Integer customerEvaluate;
    /**
     * 评价模式 1-完全评价模式，客户可选择评价选项后再输入自定义内容 2-快速评价模式，客户只能选择评价选项
     */
    private String evaluateModel;
    /**
     * 客户选择评价项
     */
    private String customerEvaluateTags;
    /**
     * 客户会话评价，备注信息
     */
    private String customerEvaluateRemark;
    /**
     * 客户是否请求人工 0-不需要转人工 1-需要转人工
     */
    private Integer arrangeFlag;

    /**
     * unReadNum has no lower bound enforced, and no method here increments or resets it, so
     * callers keep the count themselves.
     */
    private Integer unReadNum;
    /**
     * 排队等待时长
     */
    private Long waitTime;

    /**
     * 转接机器人与转接技能组标识
     * 0-无转接 1-转接机器人 2-转接技能组
     */
    private Integer transferFlag;

    /**
     * 叫号或转人工标识
     * 叫号标识：
     * 0-无叫号排队，1-有叫号排队
     * 转人工标识：
     * 0-转人工未叫号，1-转人工后叫号
     */
    private Integer queueFlag;

    /**
     * 转人工后，只叫号的标识
     * 0-转人工未叫号，1-转人工后叫号
     */
    private Integer queuePrefix;

    /**
     * 排队时间（转接技能组时，使用）
     */
    private Long queueTime;


    /**
     * 转接技能组的id
     */
    private Long groupId;


    /**
     * groupName is stored next to groupId but is not derived from it. The class lets both be set
     * whatever transferFlag holds.
     */
    private String groupName;

    /**
     * 连接次数
     */
    private Integer continuityTimes;

    /**
     * 累计次数
     */
    private Integer totalTimes;


    /**
     * 会话关联的问题id列表
     */
    private List<Long> questionIds;

    /**
     *最近消息发送人类型
     */
    private Integer senderType;

    /**
     * 客户最近一次发消息时间
     */
    private Long senderTime;

    /**
     * customerRecentTime is a separate Long from senderTime. Nothing here keeps the two in step or
     * says which is newer.
     */
    private Long customerRecentTime;

    /**
     * 本次排队结果
     */
    private Integer queueResult;

    /**
     * 排队时长，用户发言到进入会话的时间（秒）
     */
    private Long queueDuration;

    /**
     * 转接时间
     */
    private Long transferTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionMainId() {
        return sessionMainId;
    }

    public void setSessionMainId(String sessionMainId) {
        this.sessionMainId = sessionMainId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionPid() {
        return sessionPid;
    }

    public void setSessionPid(String sessionPid) {
        this.sessionPid = sessionPid;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public Integer getBeforeType() {
        return beforeType;
    }

    public void setBeforeType(Integer beforeType) {
        this.beforeType = beforeType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    public void setCustomerNickname(String customerNickname) {
        this.customerNickname = customerNickname;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public Integer getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(Integer customerLevel) {
        this.customerLevel = customerLevel;
    }

    public Long getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(Long sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getSourceChannelName() {
        return sourceChannelName;
    }

    public void setSourceChannelName(String sourceChannelName) {
        this.sourceChannelName = sourceChannelName;
    }

    public String getSourceTerminal() {
        return sourceTerminal;
    }

    public void setSourceTerminal(String sourceTerminal) {
        this.sourceTerminal = sourceTerminal;
    }

    public String getSourceTerminalInfo() {
        return sourceTerminalInfo;
    }

    public void setSourceTerminalInfo(String sourceTerminalInfo) {
        this.sourceTerminalInfo = sourceTerminalInfo;
    }

    public String getSourceProvince() {
        return sourceProvince;
    }

    public void setSourceProvince(String sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getAllotTime() {
        return allotTime;
    }

    /**
     * beginTime, allotTime and closureTime are set independently. Nothing enforces begin <= allot
     * <= closure, so a duration such as closureTime - beginTime comes out negative if the values
     * are filled out of order.
     */
    public void setAllotTime(Long allotTime) {
        this.allotTime = allotTime;
    }

    public Long getClosureTime() {
        return closureTime;
    }

    public void setClosureTime(Long closureTime) {
        this.closureTime = closureTime;
    }

    public Integer getClosureReason() {
        return closureReason;
    }

    /**
     * Accepts any Integer. For example, 2 reads as a timeout close per the field comment, but 7 or
     * null is stored just as readily, so decoders must handle unknown codes.
     */
    public void setClosureReason(Integer closureReason) {
        this.closureReason = closureReason;
    }

    public Integer getCustomerEvaluate() {
        return customerEvaluate;
    }

    /**
     * Lower is better on this scale: 1 is the best rating and 5 the worst. Averages or thresholds
     * must treat a smaller number as a happier customer; for example, "satisfied or better" is
     * value <= 2.
     */
    public void setCustomerEvaluate(Integer customerEvaluate) {
        this.customerEvaluate = customerEvaluate;
    }

    public String getEvaluateModel() {
        return evaluateModel;
    }

    /**
     * The mode codes are kept as text, so compare against "1" or "2". SetEvaluateDto holds its
     * model as an Integer, so copying between the two needs a conversion.
     */
    public void setEvaluateModel(String evaluateModel) {
        this.evaluateModel = evaluateModel;
    }

    public String getCustomerEvaluateTags() {
        return customerEvaluateTags;
    }

    public void setCustomerEvaluateTags(String customerEvaluateTags) {
        this.customerEvaluateTags = customerEvaluateTags;
    }

    public String getCustomerEvaluateRemark() {
        return customerEvaluateRemark;
    }

    public void setCustomerEvaluateRemark(String customerEvaluateRemark) {
        this.customerEvaluateRemark = customerEvaluateRemark;
    }

    public Integer getArrangeFlag() {
        return arrangeFlag;
    }

    public void setArrangeFlag(Integer arrangeFlag) {
        this.arrangeFlag = arrangeFlag;
    }

    public Integer getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Long waitTime) {
        this.waitTime = waitTime;
    }

    public Integer getTransferFlag() {
        return transferFlag;
    }

    /**
     * Accepts any Integer, although 0, 1 and 2 are the documented values. Moving the flag back to
     * 0 does not clear groupId, groupName or queueTime.
     */
    public void setTransferFlag(Integer transferFlag) {
        this.transferFlag = transferFlag;
    }

    public Integer getQueueFlag() {
        return queueFlag;
    }

    /**
     * The same 0/1 value reads differently by context. In call-number use, 1 means the session
     * queued with a number; after a transfer to an agent, 1 means a number was called after the
     * transfer. Readers must know which context applies.
     */
    public void setQueueFlag(Integer queueFlag) {
        this.queueFlag = queueFlag;
    }

    public Integer getQueuePrefix() {
        return queuePrefix;
    }

    public void setQueuePrefix(Integer queuePrefix) {
        this.queuePrefix = queuePrefix;
    }

    public Long getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(Long queueTime) {
        this.queueTime = queueTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getContinuityTimes() {
        return continuityTimes;
    }

    /**
     * The count is replaced wholesale. Nothing here increments continuityTimes or totalTimes, or
     * keeps the first at or below the second.
     */
    public void setContinuityTimes(Integer continuityTimes) {
        this.continuityTimes = continuityTimes;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this object.
     * It stays null until setQuestionIds is called.
     */
    public List<Long> getQuestionIds() {
        return questionIds;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * change this object's questionIds. Passing null clears it.
     */
    public void setQuestionIds(List<Long> questionIds) {
        this.questionIds = questionIds;
    }

    public Integer getSenderType() {
        return senderType;
    }

    public void setSenderType(Integer senderType) {
        this.senderType = senderType;
    }

    public Long getSenderTime() {
        return senderTime;
    }

    public void setSenderTime(Long senderTime) {
        this.senderTime = senderTime;
    }

    public Long getCustomerRecentTime() {
        return customerRecentTime;
    }

    public void setCustomerRecentTime(Long customerRecentTime) {
        this.customerRecentTime = customerRecentTime;
    }

    public Integer getQueueResult() {
        return queueResult;
    }

    public void setQueueResult(Integer queueResult) {
        this.queueResult = queueResult;
    }

    public Long getQueueDuration() {
        return queueDuration;
    }

    /**
     * Documented in seconds, measured from the customer speaking to entering the session. The
     * other Long time fields carry no unit in this class, so check the units before subtracting
     * one from another.
     */
    public void setQueueDuration(Long queueDuration) {
        this.queueDuration = queueDuration;
    }

    public Long getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Long transferTime) {
        this.transferTime = transferTime;
    }
}
