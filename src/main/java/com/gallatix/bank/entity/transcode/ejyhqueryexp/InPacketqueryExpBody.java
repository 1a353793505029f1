/*
 * Experience query response body: the history list plus the current exp, percentage and nextExp,
 * all kept as text.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import java.util.List;

/**
 * 经验值查询应答报文体。
 */
public class InPacketqueryExpBody {
    private List<ExpHisList> expHisList;
    private String exp;
    /**
     * percentage is a String and is never computed from exp and nextExp here; it holds whatever
     * value was set.
     */
    private String percentage;
    private String nextExp;

    public List<ExpHisList> getExpHisList() {
        return expHisList;
    }

    public void setExpHisList(List<ExpHisList> expHisList) {
        this.expHisList = expHisList;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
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
