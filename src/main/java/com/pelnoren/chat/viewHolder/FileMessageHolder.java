/*
 * Binds a file message into a chat row: bindData parses the message content as JSON for the file
 * name and size, shows the size formatted by CommonUtils.formetFileSize, loads a fixed icon into
 * the progress view and, for left-side messages, the sender's avatar. The bound message is kept in
 * mData so that onClick can build an Intent for ChatbotFileDetailActivity from the same JSON and
 * the media URL. A click on the status icon calls showReSendDialog only while that icon is
 * selected.
 */
package com.pelnoren.chat.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelnoren.chat.R;
import com.pelnoren.chat.activity.ChatbotFileDetailActivity;
import com.pelnoren.chat.utils.ChatbotBitmapUtil;
import com.pelnoren.chat.viewHolder.base.MessageHolderBase;
import com.pelnoren.chat.widget.ChatbotSectorProgressView;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.utils.ChatBotBaseUrl;
import com.pelnoren.customer.utils.CommonUtils;

/**
 * The holder is its own click listener for both the file container and the status icon, and tells
 * them apart by comparing the clicked view.
 */
public class FileMessageHolder extends MessageHolderBase implements View.OnClickListener {
    private ChatbotSectorProgressView chatbot_progress;
    private TextView chatbot_file_name;
    private TextView chatbot_file_size;
    private ImageView chatbot_msgStatus;
    private RelativeLayout chatbot_ll_file_container;
    private int mResNetError;
    private int mResRemove;
    /**
     * Stays null until bindData runs; onClick ignores every click while it is null.
     */
    private SessionMessageRespDto mData;
    /**
     * Set to the message id in both branches of bindData.
     */
    private String mTag;

    public FileMessageHolder(Context context, View itemView) {
        super(context, itemView);
        chatbot_progress = itemView.findViewById(R.id.chatbot_progress);
        chatbot_file_name = itemView.findViewById(R.id.chatbot_file_name);
        chatbot_file_size = itemView.findViewById(R.id.chatbot_file_size);
        chatbot_msgStatus = itemView.findViewById(R.id.chatbot_msgStatus);
        chatbot_ll_file_container = itemView.findViewById(R.id.chatbot_ll_file_container);
        mResNetError = R.drawable.chatbot_re_send_selector;
        mResRemove = R.drawable.chatbot_icon_remove;
        // The status icon may be missing from the inflated layout, so its listener is attached
        // only when found; the file container gets one unconditionally.
        if(chatbot_msgStatus!=null){
            chatbot_msgStatus.setOnClickListener(this);
        }
        chatbot_ll_file_container.setOnClickListener(this);
    }

    @Override
    public void bindData(Context context, SessionMessageRespDto message) {
        mData=message;
        // Without a media URL the file name, size and tag are cleared instead of bound.
        if (message.getMediaUrl() != null) {//文件地址不为空
            String messageContent = message.getMessageContent();
            // The content must be a JSON object; "size" is read as a boxed Long, so a missing key
            // yields null.
            JSONObject data = JSONObject.parseObject(messageContent);
            String name=data.getString("name");
            Long size=data.getLong("size");
            chatbot_file_name.setText(name);
            chatbot_file_size.setText(CommonUtils.formetFileSize(size));
            //固定的文件图标
            ChatbotBitmapUtil.display(mContext,"https://timgsa.baidu.com/timg?image" +
                    "&quality=80&size=b9999_10000&sec=1564737971267&di=a6d19ffe636de2c18995a1462cfbb62a&imgtype=0&src=" +
                    "http%3A%2F%2Fbpic.588ku.com%2Felement_origin_min_pic%2F17%2F06%2F30%2F51e3907e42a1aab7901628423850318c.jpg",chatbot_progress);
            mTag = message.getMessageId();
            // isRight comes from the base class; the avatar URL is the base file URL followed by
            // the sender's avatar path.
            if(!isRight){
                ChatbotBitmapUtil.display(context, ChatBotBaseUrl.getBaseFile() + message.getSenderAvatar(), imgHead);
            }
        } else {
            chatbot_file_name.setText("");
            chatbot_file_size.setText("");
            mTag = message.getMessageId();
        }

    }
    @Override
    public void onClick(View v) {
        if(mData!=null){
            if(chatbot_ll_file_container==v){
                // The JSON is parsed again here instead of being kept from bindData, so the extras
                // come from whichever message was bound last.
                String messageContent = mData.getMessageContent();
                JSONObject data = JSONObject.parseObject(messageContent);
                String name=data.getString("name");
                Long size=data.getLong("size");
                Intent intent=new Intent(mContext, ChatbotFileDetailActivity.class);
                // The stored media URL is joined to the base file URL to form the full address.
                intent.putExtra("url",ChatBotBaseUrl.getBaseFile()+mData.getMediaUrl());
                intent.putExtra("name",name);
                intent.putExtra("size",size);
                intent.putExtra("messageId",mData.getMessageId());
                // mContext may not be an Activity, and Android requires this flag to start an
                // activity from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            if(chatbot_msgStatus==v){
                if(chatbot_msgStatus.isSelected()){
                    showReSendDialog(mContext, msgStatus, new ReSendListener() {
                        @Override
                        public void onReSend() {
                        }
                    });
                }
            }
        }
    }
    private String getTag() {
        return mTag;
    }
}
