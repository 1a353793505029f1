/*
 * Holds an image URL, its title and an optional prebuilt bitmap, with getters only. The
 * two-argument constructor leaves the bitmap null, which the poster adapter reads as a signal to
 * load from the URL.
 */
package com.gallatix.bank.view;

import android.graphics.Bitmap;

/**
 * 一张分享图片：地址、标题，以及已合成好的位图（可为空）
 */
public class PictureBean {
    private String url;
    private String urlTitle;
    private Bitmap bitmap;

    public PictureBean(String url, String urlTitle) {
        this.url = url;
        this.urlTitle = urlTitle;
    }

    public PictureBean(String url, String urlTitle, Bitmap bitmap) {
        this.url = url;
        this.urlTitle = urlTitle;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
