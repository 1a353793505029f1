/*
 * Binds an image message row: the message's media path is prefixed with the file-server base and
 * loaded into the picture view, then the shared send-status icon is updated.
 */
package com.pelnoren.chat.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.pelnoren.chat.R;
import com.pelnoren.chat.utils.ChatbotBitmapUtil;
import com.pelnoren.chat.viewHolder.base.MessageHolderBase;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.utils.ChatBotBaseUrl;

/**
 * 图片消息，mediaUrl 为文件服务器上的相对路径
 */
public class ImageMessageHolder extends MessageHolderBase {
    private ImageView picture;

    public ImageMessageHolder(Context context, View itemView) {
        super(context, itemView);
        picture = itemView.findViewById(R.id.chatbot_iv_picture);
    }

    @Override
    public void bindData(Context context, SessionMessageRespDto message) {
        if (message.getMediaUrl() != null) {
            ChatbotBitmapUtil.display(context, ChatBotBaseUrl.getBaseFile() + message.getMediaUrl(), picture);
        } else {
            // Rows are recycled, so a message without media clears any image that a previous
            // binding left in the view.
            Glide.clear(picture);
        }
        bindStatus(message);
    }
}
