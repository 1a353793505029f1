/*
 * Holder for terminal parameters with a getter and setter for each field. All values are strings,
 * so bathcNO, serialNO and terminalNO keep any leading zeros exactly as set.
 */
package com.landicorp.android.mpos.newReader;

/**
 * 终端基本参数：商户号、商户名、终端号、批次号、流水号、自定义参数
 */
public class TerminalBaseParam {
    /**
     * Named as it stands.
     */
    private String bathcNO;
    private String serialNO;
    private String merchantName;
    private String merchantNO;
    private String terminalNO;
    /**
     * Free text, stored as given.
     */
    private String customParam;

    public String getBathcNO() {
        return bathcNO;
    }

    public void setBathcNO(String bathcNO) {
        this.bathcNO = bathcNO;
    }

    public String getSerialNO() {
        return serialNO;
    }

    public void setSerialNO(String serialNO) {
        this.serialNO = serialNO;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNO() {
        return merchantNO;
    }

    public void setMerchantNO(String merchantNO) {
        this.merchantNO = merchantNO;
    }

    public String getTerminalNO() {
        return terminalNO;
    }

    public void setTerminalNO(String terminalNO) {
        this.terminalNO = terminalNO;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }
}
