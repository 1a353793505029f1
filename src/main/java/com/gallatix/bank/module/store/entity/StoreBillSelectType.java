/*
 * Lists bill query options in three groups told apart by the int type: 3 for the four sort
 * options, 1 for the 10, 50 and 100 count options, and 2 for the three bill states. Each option
 * carries a code and a display text. getBeanByContent maps a displayed text back to its option,
 * and for the resource-based options that match depends on the text loaded when the enum was
 * initialized.
 */
package com.gallatix.bank.module.store.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 账单查询条件
 */
public enum StoreBillSelectType {
    Sort01("01", ValueUtil.getString(R.string.string_StoreBillSelectType_Sort01),3),
    Sort02("02", ValueUtil.getString(R.string.string_StoreBillSelectType_Sort02),3),
    Sort03("03",ValueUtil.getString(R.string.string_StoreBillSelectType_Sort03),3),
    Sort04("04", ValueUtil.getString(R.string.string_StoreBillSelectType_Sort04),3),
    /**
     * For the count options the display text is the same literal as the code, so no resource
     * lookup is involved.
     */
    NewLy10("10", "10",1),
    NewLy50("50", "50",1),
    NewLy100("100", "100",1),
    Billstatus0("0", ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus0),2),
    Billstatus1("1", ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus1),2),
    Billstatus2("2", ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus2),2),;

    private String code;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    StoreBillSelectType(String code, String content,int type) {
        this.code = code;
        this.content = content;
        this.type= type;
    }

    /**
     * Scans values() in declaration order and returns the first option whose content equals the
     * argument exactly, so "50" yields NewLy50. Empty or unmatched text yields null.
     */
    public static StoreBillSelectType getBeanByContent(String content) {
        StoreBillSelectType[] storeTypes = StoreBillSelectType.values();
        if(storeTypes!=null&&!StringUtil.isEmpty(content)) {
            for (StoreBillSelectType storeType : storeTypes) {
                if (content.equals(storeType.getContent())) {
                    return storeType;
                }
            }
        }
        return null;
    }
}
