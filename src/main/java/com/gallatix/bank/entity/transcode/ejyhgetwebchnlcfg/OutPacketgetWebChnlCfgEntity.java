/*
 * Request packet for the getWebChnlCfg call, carrying a fixed function name plus member code,
 * platform type and channel id, each a plain string set and read back unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetWebChnlCfgEntity extends Requestbody{

    /**
     * functionName : getWebChnlCfg
     */

    private final String functionName= "getWebChnlCfg";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * None of the three fields has a default or a check, so any left unset stays null in the
     * packet.
     */
    private String memberCode;
    private String platfmType;
    private String channelId;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getPlatfmType() {
        return platfmType;
    }

    public void setPlatfmType(String platfmType) {
        this.platfmType = platfmType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
