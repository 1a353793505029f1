/*
 * Holds one terminal row for the MCC contract list: an icon resource id, terminal number, terminal
 * type and the flattened list of header and MCC rows built for it, stored by reference as passed
 * to the constructor.
 */
package com.gallatix.bank.module.signcontract;

import java.io.Serializable;
import java.util.List;

public class MyDeviceMccBean implements Serializable {
    /**
     * Drawable id chosen from the terminal model; SignContractInformationActivity passes -1 when
     * no model matches.
     */
    private int icon;
    private String termNo;
    private String termType;
    /**
     * Rows in display order: each rate-type header followed by its MCC entries, as built in
     * refreshMccList.
     */
    private List<MyDeviceMccItemBean> myDeviceMccItemBean;
    public MyDeviceMccBean(int icon, String termNo, String termType, List<MyDeviceMccItemBean> mccList) {
        this.icon = icon;
        this.termNo = termNo;
        this.termType = termType;
        this.myDeviceMccItemBean = mccList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public List<MyDeviceMccItemBean> getMyDeviceMccItemBean() {
        return myDeviceMccItemBean;
    }

    public void setMyDeviceMccItemBean(List<MyDeviceMccItemBean> myDeviceMccItemBean) {
        this.myDeviceMccItemBean = myDeviceMccItemBean;
    }
}
