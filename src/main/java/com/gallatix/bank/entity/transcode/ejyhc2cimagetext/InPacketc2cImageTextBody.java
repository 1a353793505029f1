/*
 * Carries a list of entries, each pairing an image URL with a text, as plain mutable holders with
 * no validation.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cimagetext;

import java.util.List;

/**
 * 图文分享列表应答报文体。
 */
public class InPacketc2cImageTextBody {
    /**
     * Stays null until setImageTexts is called.
     */
    private List<ImageTextsBean> imageTexts;

    public List<ImageTextsBean> getImageTexts() {
        return imageTexts;
    }

    public void setImageTexts(List<ImageTextsBean> imageTexts) {
        this.imageTexts = imageTexts;
    }

    /**
     * One list entry; imageUrl and text are set independently, so either may be null.
     */
    public static class ImageTextsBean {
        private String imageUrl;
        private String text;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
