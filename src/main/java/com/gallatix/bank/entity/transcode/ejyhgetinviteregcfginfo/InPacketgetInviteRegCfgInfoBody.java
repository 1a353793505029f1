/*
 * Response body for getInviteRegCfgInfo: four status strings plus title text, digest, link and
 * icon strings. Each has plain accessors and all are null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketgetInviteRegCfgInfoBody
 */
public class InPacketgetInviteRegCfgInfoBody implements Serializable {

    /**
     * The four status values are held as strings; the setters accept any text and nothing here
     * ties one status to another.
     */
    private String cxkStatus;
    private String psamStatus;
    private String smrzStatus;
    private String xykStatus;
    /**
     * Title, digest and the two URL strings are stored as given; this class does no URL parsing or
     * checking.
     */
    private String titleInfo;
    private String titleDigest;
    private String linkUrl;
    private String iconUrl;

    public String getCxkStatus() {
        return cxkStatus;
    }

    public void setCxkStatus(String cxkStatus) {
        this.cxkStatus = cxkStatus;
    }

    public String getPsamStatus() {
        return psamStatus;
    }

    public void setPsamStatus(String psamStatus) {
        this.psamStatus = psamStatus;
    }

    public String getSmrzStatus() {
        return smrzStatus;
    }

    public void setSmrzStatus(String smrzStatus) {
        this.smrzStatus = smrzStatus;
    }

    public String getXykStatus() {
        return xykStatus;
    }

    public void setXykStatus(String xykStatus) {
        this.xykStatus = xykStatus;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public String getTitleDigest() {
        return titleDigest;
    }

    public void setTitleDigest(String titleDigest) {
        this.titleDigest = titleDigest;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
