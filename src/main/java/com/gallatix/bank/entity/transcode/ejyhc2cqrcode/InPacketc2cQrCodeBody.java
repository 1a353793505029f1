/*
 * Carries a list of entries, each wrapping a single imageUrl string, as mutable holders with no
 * checks.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cqrcode;

import java.util.List;

/**
 * 我的二维码应答报文体。
 */
public class InPacketc2cQrCodeBody {
    private List<ImageUrlsBean> imageUrls;

    public List<ImageUrlsBean> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<ImageUrlsBean> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Each list entry wraps exactly one imageUrl string, which may be null.
     */
    public static class ImageUrlsBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
