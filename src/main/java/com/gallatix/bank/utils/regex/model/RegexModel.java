/*
 * Holds one validation request: an integer type code, the text to check, and an optional message
 * for invalid input. The two-argument constructor leaves that message null, so callers reading
 * getEmptyErrorTip must handle a missing message.
 */
package com.gallatix.bank.utils.regex.model;

public class RegexModel {

    private int validateType;
    private String content;
    private String emptyErrorTip; //输入不合法时的提示

    public RegexModel() {
    }

    public RegexModel(int validateType, String content) {
        this.validateType = validateType;
        this.content = content;
    }

    public RegexModel(int validateType, String content, String emptyErrorTip) {
        this.validateType = validateType;
        this.content = content;
        this.emptyErrorTip = emptyErrorTip;
    }

    public int getValidateType() {
        return validateType;
    }

    public void setValidateType(int validateType) {
        this.validateType = validateType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmptyErrorTip() {
        return emptyErrorTip;
    }

    public void setEmptyErrorTip(String emptyErrorTip) {
        this.emptyErrorTip = emptyErrorTip;

    }
}
