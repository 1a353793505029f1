/*
 * Lists five recharge types, each pairing a three-digit code with a name and a detail text from
 * string resources, and provides a lookup from code to constant.
 */
package com.gallatix.bank.module.phonerecharge;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * ClassName:PhoneRechangeTypeEnum <br/>
 * Description 话费充值类型枚举
 */
public enum PhoneRechangeTypeEnum {

    /**
     * The texts are fetched once, when the enum class initializes, and kept in fields, so later
     * changes to what ValueUtil.getString returns are not reflected.
     */
    TYPE001("001", ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip01),ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip01_detail)),
    TYPE002("002", ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip02),ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip02_detail)),
    TYPE003("003", ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip03),ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip03_detail)),
    TYPE004("004", ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip04),ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip04_detail)),
    TYPE005("005", ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip05),ValueUtil
            .getString(R.string.string_PhoneRechargeActivity_type_tip05_detail));



    private String code;
    private String codename;
    private String codedetail;

    private PhoneRechangeTypeEnum(String code, String codename,String codedetail) {
        this.code = code;
        this.codename = codename;
        this.codedetail = codedetail;
    }

    public String getCode() {
        return code;
    }

    public String getCodename() {
        return codename;
    }

    public String getCodedetail() {
        return codedetail;
    }

    /**
     * Returns the constant whose code equals the argument; for example, "003" gives TYPE003. Null
     * or empty input, or an unknown code, gives null. The loop does not stop at a match, but the
     * five codes are distinct, so at most one constant matches.
     */
    public static PhoneRechangeTypeEnum getBankInfoByCode(String code) {
        LogFactory.d("test","code:"+code);
        PhoneRechangeTypeEnum bean = null;
        if (!StringUtil.isEmpty(code)) {
            for (PhoneRechangeTypeEnum result : PhoneRechangeTypeEnum.values()) {
                if (code.equals(result.getCode())) {
                    bean = result;
                }
            }
        }
        return bean;
    }


}
