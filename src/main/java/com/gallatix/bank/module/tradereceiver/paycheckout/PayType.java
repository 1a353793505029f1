/*
 * Defines a fixed set of constants, each pairing a numeric code string with a display label, read
 * through getCode and getContent. The first three labels are escaped string literals; the rest
 * come from string resources through ValueUtil once, when the enum is first initialized. Enum
 * constants are shared instances, so the setters change a value for every user of that constant.
 */
package com.gallatix.bank.module.tradereceiver.paycheckout;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 扩展普通枚举的属性和方法
 */
public enum PayType {

    PayWeiXin("10601","\u5fae\u4fe1"),
    PayZhiFuBao("10501","\u652f\u4ed8\u5b9d"),
    PayYinLian("10701","\u94f6\u884c\u5361"),
    DDF20("60401",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf20)),
    DDF21("60503",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf21)),
    DDF22("60502",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf22)),
    DDF23("60501",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf23)),
    MoneyRMB("10",ValueUtil.getString(R.string.string_PayType_MoneyRMB));


    private String content;
    private String code;

    PayType(String code,String content){
        this.code = code;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
