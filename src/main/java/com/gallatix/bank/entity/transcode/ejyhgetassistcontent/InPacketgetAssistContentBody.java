/*
 * Response body for getAssistContent, with plain accessors over advert and help lists, customer
 * mail and phone, a balance-alert tip with its flag, and an update timestamp. Every field is null
 * until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetassistcontent;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketgetAssistContentBody
 */
public class InPacketgetAssistContentBody implements Serializable {

    /**
     * The element type is Object, so the shape of each advert entry is not fixed here and readers
     * must check or cast each element; helpList below works the same way.
     */
    private List<Object> adverList;
    private String customerMail;
    private String customerPhone;
    /**
     * A flag held as a string, not a boolean, so test it with equals on the expected text rather
     * than ==.
     */
    private String hasBalanceAlertTip;
    private String balanceAlertTip;
    private List<Object> helpList;
    /**
     * Same name and String type as the upTimestamp field in OutPacketgetAssistContentEntity, so a
     * value read here can be set on that request unchanged.
     */
    private String upTimestamp;

    public List<Object> getAdverList() {
        return adverList;
    }

    public void setAdverList(List<Object> adverList) {
        this.adverList = adverList;
    }

    public String getCustomerMail() {
        return customerMail;
    }

    public void setCustomerMail(String customerMail) {
        this.customerMail = customerMail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getHasBalanceAlertTip() {
        return hasBalanceAlertTip;
    }

    public void setHasBalanceAlertTip(String hasBalanceAlertTip) {
        this.hasBalanceAlertTip = hasBalanceAlertTip;
    }

    public String getBalanceAlertTip() {
        return balanceAlertTip;
    }

    public void setBalanceAlertTip(String balanceAlertTip) {
        this.balanceAlertTip = balanceAlertTip;
    }

    public List<Object> getHelpList() {
        return helpList;
    }

    public void setHelpList(List<Object> helpList) {
        this.helpList = helpList;
    }

    public String getUpTimestamp() {
        return upTimestamp;
    }

    public void setUpTimestamp(String upTimestamp) {
        this.upTimestamp = upTimestamp;
    }
}
