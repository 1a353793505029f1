package com.gallatix.bank.entity.transcode.ejyhmedalapply;

/**
 * 勋章申请所附资料。
 */
public class ParamsBean {
    private String taobaoAcct;
    private String address;
    private String QQ;

    public String getTaobaoAcct() {
        return taobaoAcct;
    }

    public void setTaobaoAcct(String taobaoAcct) {
        this.taobaoAcct = taobaoAcct;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }
}
