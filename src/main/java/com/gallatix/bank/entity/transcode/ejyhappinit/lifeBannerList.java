/*
 * Describes one banner entry with image URL, content URL, openMode and fid strings, each kept
 * exactly as given with no defaults or checks.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * lifeBannerList
 */
public class lifeBannerList implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape and any
     * field change alters it.
     */
    private String imageUrl;
    private String contentUrl;
    private String openMode;
    private String fid;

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

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
