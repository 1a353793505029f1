/*
 * Response body for the getWebChnlCfg reply. It carries one link URL string, read and written
 * through a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketgetWebChnlCfgBody
 */
public class InPacketgetWebChnlCfgBody implements Serializable {

    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
