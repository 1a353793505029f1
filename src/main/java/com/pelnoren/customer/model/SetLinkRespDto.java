/*
 * Holds one chat-link configuration as a flat, mutable bean of nullable wrapper fields. The fields
 * are read and written only through paired getters and setters, which store and return values
 * unchanged with no validation, defaults or derived values. Besides the core settings it carries
 * the display fields bindingFlagText, channelName and quesList. Nothing here derives those from
 * bindingFlag or channelId, so whoever builds the object must fill them in. A new instance has
 * every field null until it is set, and no call order is required.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance also serializes whatever quesList
 * holds. That succeeds only if the list and each SetLinkQuestion in it are themselves
 * serializable.
 */
public class SetLinkRespDto implements Serializable {
    /**
     * Identifier fields are Long, so an unset id is null rather than 0. Compare ids with equals,
     * because == on Long compares references once values leave the small range the JVM caches.
     */
    private Long setLinkId;
    private Long companyId;
    private Long channelId;
    private String name;
    private String thirdId;
    /**
     * bindingFlag and its text form bindingFlagText are separate fields. Changing one through its
     * setter leaves the other as it was, so a caller must update both to keep them consistent.
     */
    private Integer bindingFlag;
    /**
     * 0无
     * 1人工
     * 2机器人
     */
    private Integer artificialFlag;
    /**
     * Window, avatar and name fields are plain strings with no format check. Whatever text the
     * caller stores, including an empty string, is returned exactly as given.
     */
    private String windowTitle;
    private String windowColor;
    private String windowLogo;
    private Integer solveFlag;
    private Integer showFlag;
    private String userAvator;
    private String robotAvator;
    private String robotName;
    private String artificialAvator;
    private String artificialName;
    private Integer windowSize;
    private String sidebarMessage;
    /**
     * Entrance settings come as web and H5 pairs of style and position. entranceH5Color, at the
     * end of the class, has no web counterpart. A new platform-specific option should be added to
     * both sides if both platforms need it.
     */
    private Integer entranceFlag;
    private String entranceWebStyle;
    private String entranceH5Style;
    private Integer entranceWebPosition;
    private Integer entranceH5Position;
    /**
     * The four media flags and voiceSynthesisFlag are Integer, not boolean. A reader must treat
     * null as a state distinct from any number stored.
     */
    private Integer voiceFlag;
    private Integer pictureFlag;
    private Integer videoFlag;
    private Integer fileFlag;
    /**
     * delStatus and the create and update fields hold audit data supplied by whoever fills the
     * object. Nothing here sets createTime or updateTime automatically, and their time unit is
     * decided only by that filler.
     */
    private Integer delStatus;
    private Long createId;
    private Long createTime;
    private Long updateId;
    private Long updateTime;
    /**
     * type is an unconstrained Integer, and any value, including null, is kept as given.
     */
    private Integer type;
    private Integer voiceSynthesisFlag;
    /**
     * 渠道绑定文本
     */
    private String bindingFlagText;
    /**
     * 渠道名称
     */
    private String channelName;
    /**
     * 默认问题列表
     */
    private List<SetLinkQuestion> quesList;
    /**
     * inputAssociate is another Integer flag, with no accepted range enforced here.
     */
    private Integer inputAssociate;
    private String entranceH5Color;

    public Long getSetLinkId() {
        return setLinkId;
    }

    public void setSetLinkId(Long setLinkId) {
        this.setLinkId = setLinkId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public Integer getBindingFlag() {
        return bindingFlag;
    }

    public void setBindingFlag(Integer bindingFlag) {
        this.bindingFlag = bindingFlag;
    }

    /**
     * 0无
     * 1人工
     * 2机器人
     */
    public Integer getArtificialFlag() {
        // Returns whatever Integer was stored, which may be null or outside the documented values,
        // since the setter does not check them.
        return artificialFlag;
    }

    /**
     * 0无
     * 1人工
     * 2机器人
     */
    public void setArtificialFlag(Integer artificialFlag) {
        this.artificialFlag = artificialFlag;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    public String getWindowColor() {
        return windowColor;
    }

    public void setWindowColor(String windowColor) {
        this.windowColor = windowColor;
    }

    public String getWindowLogo() {
        return windowLogo;
    }

    public void setWindowLogo(String windowLogo) {
        this.windowLogo = windowLogo;
    }

    public Integer getSolveFlag() {
        return solveFlag;
    }

    public void setSolveFlag(Integer solveFlag) {
        this.solveFlag = solveFlag;
    }

    public Integer getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Integer showFlag) {
        this.showFlag = showFlag;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getRobotAvator() {
        return robotAvator;
    }

    public void setRobotAvator(String robotAvator) {
        this.robotAvator = robotAvator;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getArtificialAvator() {
        return artificialAvator;
    }

    public void setArtificialAvator(String artificialAvator) {
        this.artificialAvator = artificialAvator;
    }

    public String getArtificialName() {
        return artificialName;
    }

    public void setArtificialName(String artificialName) {
        this.artificialName = artificialName;
    }

    public Integer getWindowSize() {
        return windowSize;
    }

    public void setWindowSize(Integer windowSize) {
        this.windowSize = windowSize;
    }

    public String getSidebarMessage() {
        return sidebarMessage;
    }

    public void setSidebarMessage(String sidebarMessage) {
        this.sidebarMessage = sidebarMessage;
    }

    public Integer getEntranceFlag() {
        return entranceFlag;
    }

    public void setEntranceFlag(Integer entranceFlag) {
        this.entranceFlag = entranceFlag;
    }

    public String getEntranceWebStyle() {
        return entranceWebStyle;
    }

    public void setEntranceWebStyle(String entranceWebStyle) {
        this.entranceWebStyle = entranceWebStyle;
    }

    public String getEntranceH5Style() {
        return entranceH5Style;
    }

    public void setEntranceH5Style(String entranceH5Style) {
        this.entranceH5Style = entranceH5Style;
    }

    public Integer getEntranceWebPosition() {
        return entranceWebPosition;
    }

    public void setEntranceWebPosition(Integer entranceWebPosition) {
        this.entranceWebPosition = entranceWebPosition;
    }

    public Integer getEntranceH5Position() {
        return entranceH5Position;
    }

    public void setEntranceH5Position(Integer entranceH5Position) {
        this.entranceH5Position = entranceH5Position;
    }

    public Integer getVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(Integer voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public Integer getPictureFlag() {
        return pictureFlag;
    }

    public void setPictureFlag(Integer pictureFlag) {
        this.pictureFlag = pictureFlag;
    }

    public Integer getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(Integer videoFlag) {
        this.videoFlag = videoFlag;
    }

    public Integer getFileFlag() {
        return fileFlag;
    }

    public void setFileFlag(Integer fileFlag) {
        this.fileFlag = fileFlag;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getVoiceSynthesisFlag() {
        return voiceSynthesisFlag;
    }

    public void setVoiceSynthesisFlag(Integer voiceSynthesisFlag) {
        this.voiceSynthesisFlag = voiceSynthesisFlag;
    }

    public String getBindingFlagText() {
        return bindingFlagText;
    }

    public void setBindingFlagText(String bindingFlagText) {
        this.bindingFlagText = bindingFlagText;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's list. The result is null until setQuesList is called.
     */
    public List<SetLinkQuestion> getQuesList() {
        return quesList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getQuesList and in serialized output.
     */
    public void setQuesList(List<SetLinkQuestion> quesList) {
        this.quesList = quesList;
    }

    public Integer getInputAssociate() {
        return inputAssociate;
    }

    public void setInputAssociate(Integer inputAssociate) {
        this.inputAssociate = inputAssociate;
    }

    public String getEntranceH5Color() {
        return entranceH5Color;
    }

    public void setEntranceH5Color(String entranceH5Color) {
        this.entranceH5Color = entranceH5Color;
    }
}
