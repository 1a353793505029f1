/*
 * Describes one advertisement entry as five independent strings, each stored and returned exactly
 * as given, with no defaults or checks on the URL fields.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * adverList
 */
public class adverList implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or renaming fields changes it and stops objects serialized before the change from
     * being read back.
     */
    private String imageUrl;
    private String contentUrl;
    private String rateDesc;
    private String fid;
    private String openMode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }
}
