/*
 * Sets a drawable resource directly on an image view and does nothing when the view is null.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载
 */
public class PhotoUtils {

    /**
     * 把图片资源显示到 imageView
     */
    public static void load(Context context, int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
