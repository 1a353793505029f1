/*
 * Immutable row for a mixed fee list that holds either a heading name or an industry entry, told
 * apart by the mark string; all three values are set once in the constructor and only read
 * afterwards.
 */
package com.gallatix.bank.module.signcontract;

import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc.InPacketgetUserTermFeeInfoForMccBody;

/**
 * 费率列表中的一行：mark "1" 为费率类型标题（name），"2" 为一个行业（mccListBean）
 */
public class MyDeviceMccItemBean {

    /**
     * Not checked here: any mark value is accepted, and name and mccListBean may both be set or
     * both be null.
     */
    private String mark;
    private String name;
    private InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean mccListBean;

    public MyDeviceMccItemBean(String mark, String name,
                               InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean mccListBean) {
        this.mark = mark;
        this.name = name;
        this.mccListBean = mccListBean;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean getMccListBean() {
        return mccListBean;
    }
}
