/*
 * Holds the reply for the key request: the key text and the special-terminal flag. Both are kept
 * as strings and returned exactly as set, with no parsing.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

/**
 * <p>Description: [生成MPOS信息返回data]<br>
 */
public class InPacketgetMposKeyBody {

    /**
     * outKeyXml
     * 主密钥
     * isSpecial
     * 是否特殊终端是：1，不是：0
     */
    private String outKeyXml;
    private String isSpecial;

    public String getOutKeyXml() {
        return outKeyXml;
    }

    public void setOutKeyXml(String outKeyXml) {
        this.outKeyXml = outKeyXml;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }
}
