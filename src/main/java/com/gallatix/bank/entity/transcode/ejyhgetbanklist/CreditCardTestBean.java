/*
 * Carries one card row for display: an int icon plus bank name, user name and card number. The
 * constructor sets all four at once, and setters can change them later.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

public class CreditCardTestBean {
    /**
     * An int rather than a string, and nothing in this class checks or interprets its value.
     */
    private int icon;
    private String bankName;
    private String useName;
    private String cardNo;

    public CreditCardTestBean(int icon, String bankName, String useName, String cardNo) {
        this.icon = icon;
        this.bankName = bankName;
        this.useName = useName;
        this.cardNo = cardNo;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
