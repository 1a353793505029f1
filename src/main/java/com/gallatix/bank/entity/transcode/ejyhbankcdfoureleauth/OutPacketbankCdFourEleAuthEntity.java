/*
 * Request body adding seven caller-set strings for member, scene, person, card and phone details
 * to a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauth;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 银行卡四要素认证
 */
public class OutPacketbankCdFourEleAuthEntity extends Requestbody {

    /**
     * Final with no setter, so every instance reports the same function name.
     */
    private final String functionName = "bankCdFourEleAuth";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * No field has a default or check; any left unset remains null, and values such as identity or
     * mobile pass through with their formatting intact.
     */
    private String memberCode;
    /**
     * scene and imageType are free-form codes; this class defines no allowed values for either.
     */
    private String scene;
    private String name;
    private String identity;
    private String imageType;
    private String creditCard;
    private String mobile;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
