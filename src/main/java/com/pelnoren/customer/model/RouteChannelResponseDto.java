/*
 * Carries one routing channel's configuration as a serializable bean: its identity and owning
 * company, session configuration text, the recommend and reception robots, the rules for handing a
 * chat from robot to human agent, timeout and consultation-prompt settings, a validity flag and
 * audit fields. Each field has a getter and setter that read or replace it with no checks. Whoever
 * fills the object is responsible for valid codes and matching pairs. Numeric fields are wrappers
 * and start as null.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 分流渠道响应类
 */
public class RouteChannelResponseDto implements Serializable {

    private Long channelId ;//渠道id
    private Long companyId ;//企业id
    private String name;//分流渠道名称
    /**
     * 会话配置
     */
    private String sessionConfiguration;
    /**
     * Robot names and IDs are separate fields. Setting an ID does not fill in its name, so keep
     * each name and ID pair in step.
     */
    private String recommendRobotName;//推荐机器人名称
    private String recepteRobotName;//接待机器人名称
    private Long recommendRobotId;//推荐机器人ID
    private Long recepteRobotId;//接待机器人ID
    /**
     * robotKefuHand, robotKefuFlag and robotKefuSelect are independent Integer codes, and no
     * setter checks one against another.
     */
    private  Integer robotKefuHand;//机器人可转人工标识: 1- 是 0-否
    private Integer robotKefuFlag;//机器人无法匹配知识转人工标志
    /**
     * The start and end keywords are stored as given, with no check that either is non-empty or
     * that they differ.
     */
    private String robotKefuStart;//选项开始关键字
    private String robotKefuEnd;//选项结束关键字
    private Integer robotKefuSelect;//机器人转人工选项
    /**
     * overTime has no unit stated here and is kept even when overTimeFlag is 0, which per its
     * comment means the default with no limit. Check the flag before using overTime.
     */
    private Integer overTimeFlag;//记录会话中-会话超时时长标识：0：系统默认不限制；1：自定义
    private Integer overTime;//会话超时相关
    private Integer consultFlag;//咨询提示标志
    /**
     * consultMeaasge is kept whatever consultFlag holds, and nothing here clears it when the
     * prompt is switched off.
     */
    private String consultMeaasge;//咨询提示消息
    /**
     * Note the direction: 1 marks a valid row and 0 an invalid one. A filter for live channels
     * therefore tests delStatus == 1, not 0.
     */
    private Integer delStatus;//是否有效: 0-无效 1-有效
    private Long createId ;//创建人id
    /**
     * createTime and updateTime carry no unit here. No method stamps them or the creator and
     * updater ids, so the caller sets all four.
     */
    private Long createTime;//创建时间
    private Long updateId ;//更新人id
    private Long updateTime ;//更新时间

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSessionConfiguration() {
        return sessionConfiguration;
    }

    public void setSessionConfiguration(String sessionConfiguration) {
        this.sessionConfiguration = sessionConfiguration;
    }

    public String getRecommendRobotName() {
        return recommendRobotName;
    }

    public void setRecommendRobotName(String recommendRobotName) {
        this.recommendRobotName = recommendRobotName;
    }

    public String getRecepteRobotName() {
        return recepteRobotName;
    }

    public void setRecepteRobotName(String recepteRobotName) {
        this.recepteRobotName = recepteRobotName;
    }

    public Long getRecommendRobotId() {
        return recommendRobotId;
    }

    public void setRecommendRobotId(Long recommendRobotId) {
        this.recommendRobotId = recommendRobotId;
    }

    public Long getRecepteRobotId() {
        return recepteRobotId;
    }

    public void setRecepteRobotId(Long recepteRobotId) {
        this.recepteRobotId = recepteRobotId;
    }

    public Integer getRobotKefuHand() {
        return robotKefuHand;
    }

    public void setRobotKefuHand(Integer robotKefuHand) {
        this.robotKefuHand = robotKefuHand;
    }

    public Integer getRobotKefuFlag() {
        return robotKefuFlag;
    }

    public void setRobotKefuFlag(Integer robotKefuFlag) {
        this.robotKefuFlag = robotKefuFlag;
    }

    public String getRobotKefuStart() {
        return robotKefuStart;
    }

    public void setRobotKefuStart(String robotKefuStart) {
        this.robotKefuStart = robotKefuStart;
    }

    public String getRobotKefuEnd() {
        return robotKefuEnd;
    }

    public void setRobotKefuEnd(String robotKefuEnd) {
        this.robotKefuEnd = robotKefuEnd;
    }

    public Integer getRobotKefuSelect() {
        return robotKefuSelect;
    }

    public void setRobotKefuSelect(Integer robotKefuSelect) {
        this.robotKefuSelect = robotKefuSelect;
    }

    public Integer getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(Integer overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    public Integer getOverTime() {
        return overTime;
    }

    public void setOverTime(Integer overTime) {
        this.overTime = overTime;
    }

    public Integer getConsultFlag() {
        return consultFlag;
    }

    public void setConsultFlag(Integer consultFlag) {
        this.consultFlag = consultFlag;
    }

    public String getConsultMeaasge() {
        return consultMeaasge;
    }

    public void setConsultMeaasge(String consultMeaasge) {
        this.consultMeaasge = consultMeaasge;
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
