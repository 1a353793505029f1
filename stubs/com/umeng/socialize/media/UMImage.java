// Stand-in for the Umeng social share SDK (com.umeng.socialize): an image to share (bitmap or
// drawable resource) and its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return bitmap != null ? "image " + bitmap.getWidth() + "x" + bitmap.getHeight()
                : "image res 0x" + Integer.toHexString(resId);
    }
}
