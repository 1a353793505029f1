/*
 * One level-history record with desc, level and getTime, all stored as text.
 */
package com.gallatix.bank.entity.transcode.ejyhquerylevel;

/**
 * 等级记录。
 */
public class LevelHisList {
    private String desc;
    private String level;
    /**
     * Named getTime, so its accessor is getGetTime; the time is stored without parsing.
     */
    private String getTime;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }
}
