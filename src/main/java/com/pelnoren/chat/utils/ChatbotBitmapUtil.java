/*
 * Loads an image URL into an ImageView with Glide, showing a default picture while it loads and an
 * error picture if the load fails.
 */
package com.pelnoren.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnoren.chat.R;
import com.pelnoren.customer.http.HttpRequestUtils;

/**
 * 图片显示
 */
public class ChatbotBitmapUtil {
    public static void display(Context context, String url, ImageView imageView) {
        // A null target is ignored, so callers can pass optional views.
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(HttpRequestUtils.toServer(url))
                .placeholder(R.drawable.chatbot_default_pic)
                .error(R.drawable.chatbot_default_pic_err)
                .into(imageView);
    }
}
