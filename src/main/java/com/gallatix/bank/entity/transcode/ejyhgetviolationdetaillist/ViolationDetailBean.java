/*
 * Pairs one violation record with a selection flag, so a list of records can track which ones are
 * chosen.
 */
package com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist;

import java.io.Serializable;

public class ViolationDetailBean implements Serializable{

    private InPacketgetViolationDetailListBody.DataBean data;

    /**
     * Starts true, so a new wrapper counts as selected until setChoose(false) is called.
     */
    private boolean isChoose = true;//是否选中  默认为选中

    public InPacketgetViolationDetailListBody.DataBean getData() {
        return data;
    }

    public void setData(InPacketgetViolationDetailListBody.DataBean data) {
        this.data = data;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
