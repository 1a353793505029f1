package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import java.util.List;

/**
 * 经验值查询应答报文体。
 */
public class InPacketqueryExpBody {

    private List<ExpHisList> expHisList;

    public List<ExpHisList> getExpHisList() {
        return expHisList;
    }

    public void setExpHisList(List<ExpHisList> expHisList) {
        this.expHisList = expHisList;
    }

    private String exp;

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    private String percentage;

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    private String nextExp;

    public String getNextExp() {
        return nextExp;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }
}
