/*
 * Response body for getMemberVipInfo, a flat holder of thirty-two fields. They cover VIP and
 * activation flags, audit result text, fee rate and transaction amount bounds, several URLs and
 * switches, and lists. Every value is stored as received and read back through plain getters and
 * setters; no field is derived from another and none is checked. Most lists are typed
 * List<Object>, so readers must inspect their elements, while list is typed on the nested
 * ListBean.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketgetMemberVipInfoBody
 */
public class InPacketgetMemberVipInfoBody implements Serializable {

    /**
     * Distinct from isActiveFisrt below: two separate fields with separate accessors, so setting
     * one leaves the other unchanged.
     */
    private String isActiveFirst;
    /**
     * Text exactly as set; null until set.
     */
    private String errMsg;
    private String curriculumUrl;
    /**
     * Held as a string; this class does no conversion, so parse it before any comparison or
     * arithmetic.
     */
    private String payByMoney;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String surplusDate;
    /**
     * isVip, isVipType, isVipActive and vip are four independent string fields; none is computed
     * from the others.
     */
    private String isVip;
    /**
     * Typed on the nested ListBean, which implements Serializable, so its entries do not block
     * Java serialization of this body.
     */
    private List<ListBean> list;
    private String isVipType;
    /**
     * These three share their names with the fields of InPacketgetAuditResultBody, but they are
     * separate fields with no link to that class.
     */
    private String result;
    private String refuseMsg;
    private String isSuper;
    /**
     * These three lists, like payTypeList, mccList and vipList, hold Object elements, so callers
     * must check or cast each entry.
     */
    private List<Object> bankCardList;
    private List<Object> auditBankCardList;
    private List<Object> industryDtos;
    private String removeVipMccFlag;
    /**
     * The fee rate and both amount bounds are strings; parse them, for instance with BigDecimal,
     * before comparing an amount against the bounds.
     */
    private String clearingFeeRate;
    private String maxTransAmount;
    private String minTransAmount;
    /**
     * Stored exactly as given; no masking or format check is done here.
     */
    private String bankCard;
    private String transType;
    private String tip;
    private List<Object> payTypeList;
    private List<Object> mccList;
    /**
     * The second activation field, read through getIsActiveFisrt; see isActiveFirst above.
     */
    private String isActiveFisrt;
    private String isVipActive;
    private String cardVipUrl;
    private String systemAlert;
    /**
     * Switch and report values are strings; compare them with equals rather than ==.
     */
    private String swipeLocationSwitch;
    private String isReport;
    private String vip;
    private List<Object> vipList;
    /**
     * Null until set, like every other field in this body.
     */
    private String selfSelect;

    public String getIsActiveFirst() {
        return isActiveFirst;
    }

    public void setIsActiveFirst(String isActiveFirst) {
        this.isActiveFirst = isActiveFirst;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getCurriculumUrl() {
        return curriculumUrl;
    }

    public void setCurriculumUrl(String curriculumUrl) {
        this.curriculumUrl = curriculumUrl;
    }

    public String getPayByMoney() {
        return payByMoney;
    }

    public void setPayByMoney(String payByMoney) {
        this.payByMoney = payByMoney;
    }

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this body.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getIsVipType() {
        return isVipType;
    }

    public void setIsVipType(String isVipType) {
        this.isVipType = isVipType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getIsSuper() {
        return isSuper;
    }

    public void setIsSuper(String isSuper) {
        this.isSuper = isSuper;
    }

    public List<Object> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<Object> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public List<Object> getAuditBankCardList() {
        return auditBankCardList;
    }

    public void setAuditBankCardList(List<Object> auditBankCardList) {
        this.auditBankCardList = auditBankCardList;
    }

    public List<Object> getIndustryDtos() {
        return industryDtos;
    }

    public void setIndustryDtos(List<Object> industryDtos) {
        this.industryDtos = industryDtos;
    }

    public String getRemoveVipMccFlag() {
        return removeVipMccFlag;
    }

    public void setRemoveVipMccFlag(String removeVipMccFlag) {
        this.removeVipMccFlag = removeVipMccFlag;
    }

    public String getClearingFeeRate() {
        return clearingFeeRate;
    }

    public void setClearingFeeRate(String clearingFeeRate) {
        this.clearingFeeRate = clearingFeeRate;
    }

    public String getMaxTransAmount() {
        return maxTransAmount;
    }

    public void setMaxTransAmount(String maxTransAmount) {
        this.maxTransAmount = maxTransAmount;
    }

    public String getMinTransAmount() {
        return minTransAmount;
    }

    public void setMinTransAmount(String minTransAmount) {
        this.minTransAmount = minTransAmount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<Object> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<Object> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<Object> getMccList() {
        return mccList;
    }

    public void setMccList(List<Object> mccList) {
        this.mccList = mccList;
    }

    /**
     * Reads the separate isActiveFisrt field, not isActiveFirst.
     */
    public String getIsActiveFisrt() {
        return isActiveFisrt;
    }

    public void setIsActiveFisrt(String isActiveFisrt) {
        this.isActiveFisrt = isActiveFisrt;
    }

    public String getIsVipActive() {
        return isVipActive;
    }

    public void setIsVipActive(String isVipActive) {
        this.isVipActive = isVipActive;
    }

    public String getCardVipUrl() {
        return cardVipUrl;
    }

    public void setCardVipUrl(String cardVipUrl) {
        this.cardVipUrl = cardVipUrl;
    }

    public String getSystemAlert() {
        return systemAlert;
    }

    public void setSystemAlert(String systemAlert) {
        this.systemAlert = systemAlert;
    }

    public String getSwipeLocationSwitch() {
        return swipeLocationSwitch;
    }

    public void setSwipeLocationSwitch(String swipeLocationSwitch) {
        this.swipeLocationSwitch = swipeLocationSwitch;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public List<Object> getVipList() {
        return vipList;
    }

    public void setVipList(List<Object> vipList) {
        this.vipList = vipList;
    }

    public String getSelfSelect() {
        return selfSelect;
    }

    public void setSelfSelect(String selfSelect) {
        this.selfSelect = selfSelect;
    }

    /**
     * 会员档位的费率说明
     */
    public static class ListBean implements Serializable {
        /**
         * The only field of the nested entry; held as text and null until set.
         */
        private String rateDesc;

        public String getRateDesc() {
            return rateDesc;
        }

        public void setRateDesc(String rateDesc) {
            this.rateDesc = rateDesc;
        }
    }
}
