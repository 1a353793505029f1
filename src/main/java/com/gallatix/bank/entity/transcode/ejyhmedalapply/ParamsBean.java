package com.gallatix.bank.entity.transcode.ejyhmedalapply;

/**
 * 勋章申请所附资料。
 */
public class ParamsBean {

    private String taobaoAcct;

    public String getTaobaoAcct() {
        return taobaoAcct;
    }

    public void setTaobaoAcct(String taobaoAcct) {
        this.taobaoAcct = taobaoAcct;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String QQ;

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }
}
