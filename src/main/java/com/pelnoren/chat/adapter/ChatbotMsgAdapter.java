/*
 * Holds the chat's message list, maps each message to one of nine row types from its direction and
 * type codes, and builds and binds the matching holder. addData appends and addDataBefore
 * prepends; both skip a messageId already listed. getData returns the live backing list, so the
 * caller changes rows through it and then notifies the adapter.
 */
package com.pelnoren.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnoren.chat.R;
import com.pelnoren.chat.viewHolder.FileMessageHolder;
import com.pelnoren.chat.viewHolder.ImageMessageHolder;
import com.pelnoren.chat.viewHolder.RetractedMessageHolder;
import com.pelnoren.chat.viewHolder.TextMessageHolder;
import com.pelnoren.chat.viewHolder.base.MessageHolderBase;
import com.pelnoren.customer.model.SessionMessageRespDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表。方向 C 为客户（右侧），U 客服、R 机器人（左侧），S 系统提示（居中）；
 * 类型 T 文本、I 图片、F 文件、V 视频、R 撤回。同一 messageId 只显示一次。
 */
public class ChatbotMsgAdapter extends RecyclerView.Adapter<MessageHolderBase> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; only the
     * three _R codes mark a holder as right-side.
     */
    private static final int TEXT_L = 0, TEXT_R = 1, ROBOT = 2, SYSTEM = 3, IMG_L = 4, IMG_R = 5, FILE_L = 6, FILE_R = 7, RETRACTED = 8;

    private final Context context;
    private final List<SessionMessageRespDto> data = new ArrayList<>();

    public ChatbotMsgAdapter(Context context) {
        this.context = context;
    }

    public List<SessionMessageRespDto> getData() {
        return data;
    }

    /**
     * Appends at the bottom unless the id is already listed; neither add method notifies
     * observers, so the caller has to.
     */
    public void addData(SessionMessageRespDto message) {
        if (indexOf(message.getMessageId()) < 0) {
            data.add(message);
        }
    }

    /**
     * Same duplicate check, but inserts at index 0, shifting every existing row down by one.
     */
    public void addDataBefore(SessionMessageRespDto message) {
        if (indexOf(message.getMessageId()) < 0) {
            data.add(0, message);
        }
    }

    public int indexOf(String messageId) {
        // A null id matches nothing, so messages without an id are never treated as duplicates.
        if (messageId == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (messageId.equals(data.get(i).getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        SessionMessageRespDto m = data.get(position);
        String direction = m.getMessageDirection();
        String type = m.getMessageType();
        boolean right = "C".equals(direction);
        // Type is checked before direction because "R" means retracted as a type and robot as a
        // direction: direction R with type R gives RETRACTED, not ROBOT.
        if ("R".equals(type)) {
            return RETRACTED;
        }
        if ("S".equals(direction)) {
            return SYSTEM;
        }
        if ("I".equals(type)) {
            return right ? IMG_R : IMG_L;
        }
        // Video uses the file row; for example, direction C with type V gives FILE_R.
        if ("F".equals(type) || "V".equals(type)) {
            return right ? FILE_R : FILE_L;
        }
        // Only robot text or an unlisted type reaches here; a robot image already got IMG_L.
        if ("R".equals(direction)) {
            return ROBOT;
        }
        // Any other direction, including null or unknown, gives TEXT_L unless it is C.
        return right ? TEXT_R : TEXT_L;
    }

    @Override
    public MessageHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        MessageHolderBase holder;
        switch (viewType) {
            case TEXT_R:
                holder = new TextMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_txt_r, parent));
                break;
            case ROBOT:
                holder = new TextMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_robot_l, parent));
                break;
            case SYSTEM:
                holder = new TextMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_system_1, parent));
                break;
            case IMG_L:
                holder = new ImageMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_imgt_l, parent));
                break;
            case IMG_R:
                holder = new ImageMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_imgt_r, parent));
                break;
            case FILE_L:
                holder = new FileMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_file_l, parent));
                break;
            case FILE_R:
                holder = new FileMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_file_r, parent));
                break;
            case RETRACTED:
                holder = new RetractedMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_retracted_msg, parent));
                break;
            default:
                holder = new TextMessageHolder(context, inflate(inflater, R.layout.chatbot_chat_msg_item_txt_l, parent));
        }
        // Robot, system and retracted rows keep the left flag.
        holder.setRight(viewType == TEXT_R || viewType == IMG_R || viewType == FILE_R);
        return holder;
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(MessageHolderBase holder, int position) {
        holder.bindData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
