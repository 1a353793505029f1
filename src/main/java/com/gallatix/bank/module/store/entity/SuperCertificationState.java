/*
 * Enumerates super certification states. Three status constants each carry a code plus a localized
 * title and detail text, and IntentValue carries only a pass value. The texts are resolved once,
 * when the enum class initializes. Setters change the shared constants for all callers.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 认证状态(商户超级认证)
 */
public enum SuperCertificationState {
    /**
     * The code string goes into type, the first resource text into Content and the _detail text
     * into showTitle, following the three-argument constructor's parameter order.
     */
    CertificationSucess("0000", ValueUtil.getString(R.string.string_SuperCertificationState_CertificationSucess),
            ValueUtil.getString(R.string.string_SuperCertificationState_CertificationSucess_detail)),
    CertificationFail("9999", ValueUtil.getString(R.string.string_SuperCertificationState_CertificationFail),
            ValueUtil.getString(R.string.string_SuperCertificationState_CertificationFail_detail)),
    CertificationDisposing("0101", ValueUtil.getString(R.string.string_SuperCertificationState_CertificationDisposing),
            ValueUtil.getString(R.string.string_SuperCertificationState_CertificationDisposing_detail)),
    /**
     * Uses the one-argument constructor, so only passValue is set. Its value differs from the pass
     * value of CertificationState.IntentValue.
     */
    IntentValue("SuperCertification");
    private String passValue;
    private String type;
    private String Content;
    private String showTitle;
    /**
     * msg is filled only by setMsg; neither constructor sets it.
     */
    private String msg;

    SuperCertificationState(String passVlue) {
        this.passValue = passVlue;
    }

    SuperCertificationState(String type, String Content, String showTitle) {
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
