/*
 * Enumerates certification states. Each of the four status constants pairs a code with localized
 * texts, while IntentValue carries only a pass value. All texts are read through ValueUtil once,
 * when the enum class is first initialized. Each constant is one shared instance, so any setter
 * call changes that value for every later reader.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 认证状态
 */
public enum CertificationState {
    /**
     * Following the three-argument constructor, the code goes into type, the first resource text
     * into Content and the _detail text into showTitle; passValue and msg stay null.
     */
    CertificationSucess("0000", ValueUtil.getString(R.string.string_CertificationState_CertificationSucess),
            ValueUtil.getString(R.string.string_CertificationState_CertificationSucess_detail)),
    CertificationFail("9999", ValueUtil.getString(R.string.string_CertificationState_CertificationFail),
            ValueUtil.getString(R.string.string_CertificationState_CertificationFail_detail)),
    CertificationDisposing("0101", ValueUtil.getString(R.string.string_CertificationState_CertificationDisposing),
            ValueUtil.getString(R.string.string_CertificationState_CertificationDisposing_detail)),
    /**
     * This state passes an empty string as showTitle instead of a detail text.
     */
    CertificationNoUploa("0011", ValueUtil.getString(R.string.string_CertificationState_CertificationNoUploa),""),

    /**
     * Built with the one-argument constructor, so only passValue is set; type, Content, showTitle
     * and msg stay null.
     */
    IntentValue("Certification");
    private String passValue;
    private String type;
    private String Content;
    private String showTitle;
    /**
     * Neither constructor sets msg, so it stays null until setMsg is called.
     */
    private String msg;

    CertificationState(String passVlue) {
        this.passValue = passVlue;
    }

    CertificationState(String type, String Content, String showTitle) {
        this.type = type;
        this.Content = Content;
        this.showTitle = showTitle;
    }

    public String getPassValue() {
        return passValue;
    }

    public void setPassValue(String passValue) {
        this.passValue = passValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
