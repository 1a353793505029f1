// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** EMV trade start: amounts (9F02, 9F03), type (9C), date (9A), time (9F21), option (FF49). */
public class StartEmvTradeParams {
    private String amount;
    private String otherAmount;
    private Byte transType;
    private Boolean optionFlag;
    private String transDate;
    private String transTime;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setTradeType(byte tradeType) {
        this.transType = tradeType;
    }

    public Byte getTransType() {
        return transType;
    }

    public void setSupportFlag(boolean supportFlag) {
        this.optionFlag = supportFlag;
    }

    public Boolean getOptionFlag() {
        return optionFlag;
    }

    public void setDate(String date) {
        this.transDate = date;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTime(String time) {
        this.transTime = time;
    }

    public String getTransTime() {
        return transTime;
    }
}
