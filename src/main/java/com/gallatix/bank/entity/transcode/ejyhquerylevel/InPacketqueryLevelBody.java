/*
 * Level query response body: a history list of LevelHisList entries together with the current
 * level, percentage and nextExp.
 */
package com.gallatix.bank.entity.transcode.ejyhquerylevel;

import java.util.List;

/**
 * 等级查询应答报文体。
 */
public class InPacketqueryLevelBody {
    private List<LevelHisList> levelHisList;
    /**
     * level is text, so ordering or comparing levels needs the caller to parse it.
     */
    private String level;
    /**
     * percentage and nextExp are stored as given; nothing here computes them from level.
     */
    private String percentage;
    private String nextExp;

    public List<LevelHisList> getLevelHisList() {
        return levelHisList;
    }

    public void setLevelHisList(List<LevelHisList> levelHisList) {
        this.levelHisList = levelHisList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getNextExp() {
        return nextExp;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }
}
