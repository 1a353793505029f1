/*
 * Request body for addBankCard. The fixed functionName identifies the call. The other fields
 * describe the card (holder, number, type and issuing bank name and number), the owner's login id,
 * mobile number and org number, and the device (PSAM code, model and type). Every field is a plain
 * string passed on unchanged, and isChange is sent as whatever string the caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 添加结算银行卡
 */
public class OutPacketaddBankCardEntity extends Requestbody {

    /**
     * Final with no setter, so every instance sends "addBankCard".
     */
    private final String functionName = "addBankCard";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Card and owner fields; any that are left unset stay null.
     */
    private String loginID;
    private String cardHolder;
    private String cardNo;
    private String mobile;
    private String openBankName;
    private String openBankNo;
    private String orgNo;
    private String cardType;
    private String isChange;
    /**
     * Device fields sent with the card, with the same names as in the addDevice request.
     */
    private String psamCode;
    private String deviceModel;
    private String deviceType;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenBankNo() {
        return openBankNo;
    }

    public void setOpenBankNo(String openBankNo) {
        this.openBankNo = openBankNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
